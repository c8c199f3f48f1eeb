/*
 * Glide request manager that makes request builders GlideRequestBuilder instances and default
 * options AppRequestOptions instances. Builders are made in as(); asBitmap and load reach it
 * directly or through asDrawable, then cast the result.
 */
package app.main;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class AppGlideManager extends RequestManager {
  // Glide keeps its own copy private; the same locked bitmap decode options.
  private static final RequestOptions DECODE_TYPE_BITMAP = RequestOptions.decodeTypeOf(Bitmap.class).lock();

  // Options of any other type are wrapped so requests always carry AppRequestOptions.
  @Override
  public void setRequestOptions(RequestOptions options) {
    // A plain RequestOptions holding, say, centerCrop is merged into a fresh AppRequestOptions by
    // applyOptions, while an AppRequestOptions is passed on unchanged.
    if (options instanceof AppRequestOptions) {
      super.setRequestOptions(options);
    } else {
      super.setRequestOptions(
          new AppRequestOptions()
              .applyOptions(options)
      );
    }
  }

  @Override
  public GlideRequestBuilder asBitmap() {
    // Going through as() gives a GlideRequestBuilder, which then takes the locked bitmap decode
    // options.
    return (GlideRequestBuilder) as(Bitmap.class).apply(DECODE_TYPE_BITMAP);
  }

  @Override
  public RequestBuilder asDrawable() {
    // The cast succeeds only if the parent builds this builder through the overridden as().
    return (GlideRequestBuilder) super.asDrawable();
  }

  public GlideRequestBuilder load(String string) {
    return (GlideRequestBuilder) asDrawable().load(string);
  }

  @Override
  public RequestBuilder as(Class resourceClass) {
    // The glide and context handed over are the fields this manager inherits.
    return new GlideRequestBuilder(glide, this, resourceClass, context);
  }

  public AppGlideManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                         Context context) {
    super(glide, lifecycle, treeNode, context);
  }
}
