/*
 * Binds the image gallery fragment layout. inflate builds it under the given parent without
 * attaching it, then looks up the no-result text, the image RecyclerView and the
 * SwipeRefreshLayout in that order. It returns a binding only when all three exist and otherwise
 * throws an exception naming the first one missing.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.download.allvideoshamel.R;

public final class InstaGalleryFragmentBinding {
    /**
     * inflate always sets this to 0.
     */
    public final int variant;
    public final RelativeLayout rootLayout;
    public final TextView noResultText;
    public final RecyclerView imageList;
    public final SwipeRefreshLayout refreshLayout;

    public InstaGalleryFragmentBinding(RelativeLayout rootLayout,
                                       TextView noResultText,
                                       RecyclerView imageList,
                                       SwipeRefreshLayout refreshLayout,
                                       int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.noResultText = noResultText;
        this.imageList = imageList;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Both switch branches return rootLayout, so the result is the inflated root whatever variant
     * holds.
     */
    public RelativeLayout getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    public static InstaGalleryFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout params for the root, but attachToRoot false leaves adding the
        // view to the parent up to the caller.
        View root = inflater.inflate(R.layout.fragment_instagallery_images, parent, false);
        // viewId tracks the lookup in progress. For example, if noresultfound is found but
        // recview_insta_image is not, the exception names recview_insta_image.
        int viewId = R.id.noresultfound;
        TextView noResultText = (TextView) com.bumptech.glide.AppHelpers.findChildViewById(root, viewId);
        if (noResultText != null) {
            viewId = R.id.recview_insta_image;
            RecyclerView imageList = (RecyclerView) com.bumptech.glide.AppHelpers.findChildViewById(root, viewId);
            if (imageList != null) {
                viewId = R.id.swiperefreshlayout;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) com.bumptech.glide.AppHelpers.findChildViewById(root, viewId);
                if (refreshLayout != null) {
                    // The root is cast to RelativeLayout, which throws ClassCastException if the
                    // layout's root is another type.
                    return new InstaGalleryFragmentBinding((RelativeLayout) root, noResultText, imageList, refreshLayout, 0);
                }
            }
        }
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
