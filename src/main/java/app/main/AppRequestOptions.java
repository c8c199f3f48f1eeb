package app.main;

import cache.DiskCachePolicy;
import keys.CacheKey;
import keys.OptionKey;
import options.BaseImageOptions;
import options.ImageOptions;
import transform.ImageTransformation;

/**
 * Each override only narrows the return to AppRequestOptions so chained calls stay in this type;
 * the casts rely on the parent returning this instance or a clone of this class.
 */
public final class AppRequestOptions extends ImageOptions {
  @Override
  public BaseImageOptions centerCrop() {
    return (AppRequestOptions) super.centerCrop();
  }

  @Override
  public BaseImageOptions diskCacheStrategy(DiskCachePolicy copy) {
    return (AppRequestOptions) super.diskCacheStrategy(copy);
  }

  @Override
  public BaseImageOptions autoClone() {
    return (AppRequestOptions) super.autoClone();
  }

  @Override
  public BaseImageOptions setResourceClass(Class option) {
    return (AppRequestOptions) super.setResourceClass(option);
  }

  @Override
  public BaseImageOptions setTransformation(ImageTransformation bytes) {
    return (AppRequestOptions) super.setTransformation(bytes);
  }

  @Override
  public BaseImageOptions setOption(OptionKey option, Object value) {
    return (AppRequestOptions) super.setOption(option, value);
  }

  @Override
  public BaseImageOptions cloneOptions() {
    return (AppRequestOptions) super.cloneOptions();
  }

  @Override
  public BaseImageOptions signature(CacheKey aDate) {
    return (AppRequestOptions) super.signature(aDate);
  }

  // Sets the lock flag directly instead of delegating to the parent.
  @Override
  public BaseImageOptions lock() {
    // Only sets the flag and returns this instance without a cast, so locking always yields the
    // same object.
    isLocked = true;
    return this;
  }

  @Override
  public BaseImageOptions sizeMultiplier(float sizeMultiplier) {
    return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public BaseImageOptions overrideSize(int width, int height) {
    return (AppRequestOptions) super.overrideSize(width, height);
  }

  @Override
  public BaseImageOptions disallowHardwareConfig() {
    return (AppRequestOptions) super.disallowHardwareConfig();
  }

  public AppRequestOptions applyOptions(BaseImageOptions options) {
    // Copies the given options onto this instance; setRequestOptions uses it to convert options of
    // other types.
    return (AppRequestOptions) super.apply(options);
  }

  @Override
  public BaseImageOptions dontAnimate() {
    return (AppRequestOptions) super.dontAnimate();
  }

  @Override
  public BaseImageOptions dontTransform() {
    return (AppRequestOptions) super.dontTransform();
  }

  @Override
  public BaseImageOptions autoCloneOptional() {
    return (AppRequestOptions) super.autoCloneOptional();
  }

  @Override
  public BaseImageOptions apply(BaseImageOptions options) {
    return (AppRequestOptions) super.apply(options);
  }

  @Override
  public BaseImageOptions skipMemoryCache() {
    return (AppRequestOptions) super.skipMemoryCache();
  }

  @Override
  public Object clone() {
    // Returns a copy made by cloneOptions, so clone() and cloneOptions() give the same kind of
    // copy.
    return (AppRequestOptions) super.cloneOptions();
  }
}
