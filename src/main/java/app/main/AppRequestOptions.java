/*
 * RequestOptions subclass whose overrides call the parent and cast its result to
 * AppRequestOptions, so a chain of calls stays on this type at run time. A cast throws
 * ClassCastException if the parent ever returns another type. The overrides keep the declared
 * return type RequestOptions. Only cloneOptions, applyOptions and skipMemoryCache are declared to
 * return AppRequestOptions, so callers that need that static type end a chain with one of these
 * three.
 */
package app.main;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions {
  @Override
  public RequestOptions centerCrop() {
    return (AppRequestOptions) super.centerCrop();
  }

  @Override
  public RequestOptions diskCacheStrategy(DiskCacheStrategy copy) {
    return (AppRequestOptions) super.diskCacheStrategy(copy);
  }

  @Override
  public RequestOptions autoClone() {
    return (AppRequestOptions) super.autoClone();
  }

  @Override
  public RequestOptions decode(Class option) {
    return (AppRequestOptions) super.decode(option);
  }

  @Override
  public RequestOptions transform(Transformation bytes) {
    return (AppRequestOptions) super.transform(bytes);
  }

  @Override
  public RequestOptions set(Option option, Object value) {
    return (AppRequestOptions) super.set(option, value);
  }

  // The typed copy; clone() below returns it.
  public AppRequestOptions cloneOptions() {
    // Calls super.clone() rather than clone(), so the override below can delegate here without
    // looping back into itself.
    return (AppRequestOptions) super.clone();
  }

  @Override
  public RequestOptions signature(Key aDate) {
    return (AppRequestOptions) super.signature(aDate);
  }

  // Glide keeps the lock flag private, so locking goes through the parent.
  @Override
  public RequestOptions lock() {
    // The parent only sets the flag and returns this instance, so locking always yields the
    // same object.
    return (AppRequestOptions) super.lock();
  }

  @Override
  public RequestOptions sizeMultiplier(float sizeMultiplier) {
    return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public RequestOptions override(int width, int height) {
    return (AppRequestOptions) super.override(width, height);
  }

  @Override
  public RequestOptions disallowHardwareConfig() {
    return (AppRequestOptions) super.disallowHardwareConfig();
  }

  /**
   * Same work as apply, but declared to return AppRequestOptions, so setRequestOptions in the
   * manager can use it without a further cast.
   */
  public AppRequestOptions applyOptions(BaseRequestOptions options) {
    return (AppRequestOptions) super.apply(options);
  }

  @Override
  public RequestOptions dontAnimate() {
    return (AppRequestOptions) super.dontAnimate();
  }

  @Override
  public RequestOptions dontTransform() {
    return (AppRequestOptions) super.dontTransform();
  }

  @Override
  public RequestOptions optionalCenterCrop() {
    return (AppRequestOptions) super.optionalCenterCrop();
  }

  @Override
  public RequestOptions apply(BaseRequestOptions options) {
    return (AppRequestOptions) super.apply(options);
  }

  // Requests with these options skip the memory cache.
  public AppRequestOptions skipMemoryCache() {
    // Always passes true; passing false still takes the inherited boolean overload.
    return (AppRequestOptions) super.skipMemoryCache(true);
  }

  @Override
  public RequestOptions clone() {
    // Delegates so both clone paths share one cast.
    return cloneOptions();
  }
}
