package imageload;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide request listener reduced to the loaded resource and the failure. Glide may call it on a
 * background thread (for example with submit()).
 */
public interface ImageLoadCallback extends RequestListener<Object> {
    /**
     * Implementors write these short forms, and the defaults below route Glide's calls to them.
     */
    void onResourceReady(Object resource);

    void onLoadFailed(GlideException e);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        onLoadFailed(e);
        // false lets Glide go on with its own failure handling (error placeholder).
        return false;
    }

    @Override
    default boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource,
                                    boolean isFirstResource) {
        onResourceReady(resource);
        // false lets Glide still deliver the resource to the target; true would mean this listener
        // handled it.
        return false;
    }
}
