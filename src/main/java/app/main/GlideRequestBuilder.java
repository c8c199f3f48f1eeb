/*
 * Subclasses Glide's RequestBuilder so that chained option and load calls keep returning this
 * subclass. Every override calls the parent method and casts the result back to
 * GlideRequestBuilder. Each cast assumes the parent returns a GlideRequestBuilder; any other type
 * fails with ClassCastException at the call. The varargs transform is the one method with its own
 * logic, folding several transformations into one before applying them.
 */
package app.main;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public final class GlideRequestBuilder extends RequestBuilder {
    /**
     * All four arguments go unchanged to the parent; cls is the class the parent takes as the
     * request's result type.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final BaseRequestOptions signature(Key value) {
        return (GlideRequestBuilder) super.signature(value);
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy value) {
        return (GlideRequestBuilder) super.diskCacheStrategy(value);
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy value) {
        return (GlideRequestBuilder) super.downsample(value);
    }

    // The typed copy; clone() below returns it.
    public final GlideRequestBuilder typedClone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public final BaseRequestOptions centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    @Override
    public final BaseRequestOptions autoClone() {
        return (GlideRequestBuilder) super.autoClone();
    }

    @Override
    public final GlideRequestBuilder listener(RequestListener value) {
        return (GlideRequestBuilder) super.listener(value);
    }

    /**
     * Delegates to typedClone(), so cloning goes through the same cast as the other overrides.
     */
    @Override
    public final GlideRequestBuilder clone() {
        return typedClone();
    }

    // Requests built here skip the memory cache.
    public final GlideRequestBuilder skipMemoryCache() {
        // The flag is fixed at true; turning the memory cache back on needs the parent's
        // skipMemoryCache(false).
        return (GlideRequestBuilder) super.skipMemoryCache(true);
    }

    @Override
    public final BaseRequestOptions disallowHardwareConfig() {
        return (GlideRequestBuilder) super.disallowHardwareConfig();
    }

    @Override
    public final BaseRequestOptions dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    @Override
    public final BaseRequestOptions override(int i, int i2) {
        // Passes the two ints through unchanged, as target width then height.
        return (GlideRequestBuilder) super.override(i, i2);
    }

    /**
     * Glide keeps the lock flag private, so this locks through the parent, which returns this.
     */
    @Override
    public final BaseRequestOptions lock() {
        return (GlideRequestBuilder) super.lock();
    }

    @Override
    public final BaseRequestOptions sizeMultiplier(float f) {
        return (GlideRequestBuilder) super.sizeMultiplier(f);
    }

    /**
     * Forwards to the builder's apply, so both entry points act the same.
     */
    public final BaseRequestOptions applyOptions(BaseRequestOptions options) {
        // Kept alongside apply() below: this one returns BaseRequestOptions, while apply() returns
        // RequestBuilder.
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override
    public final RequestBuilder apply(BaseRequestOptions options) {
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override
    public final BaseRequestOptions decode(Class cls) {
        return (GlideRequestBuilder) super.decode(cls);
    }

    @Override
    public final BaseRequestOptions dontTransform() {
        return (GlideRequestBuilder) super.dontTransform();
    }

    /**
     * Sets the model through the parent's load, the same call the load overloads use.
     */
    @Override
    public final RequestBuilder load(Object obj) {
        return (GlideRequestBuilder) super.load(obj);
    }

    @Override
    public final BaseRequestOptions optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    // Several items are combined into one before being applied; none leaves the request unchanged.
    public final GlideRequestBuilder transform(Transformation... items) {
        // For example, three items become one MultiTransformation that is applied once, while a
        // single item goes straight to the one-argument overload.
        if (items.length > 1) {
            MultiTransformation combined = new MultiTransformation(items);
            // The MultiTransformation is a single Transformation, so this call resolves to
            // transform(Transformation) below rather than back into this varargs method.
            return (GlideRequestBuilder) transform(combined);
        }
        if (items.length == 1) {
            return (GlideRequestBuilder) transform(items[0]);
        }
        // An empty call only checks the builder is not locked.
        selfOrThrowIfLocked();
        return this;
    }

    @Override
    public final RequestBuilder load(String str) {
        return (GlideRequestBuilder) super.load(str);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (GlideRequestBuilder) super.load(uri);
    }

    public final BaseRequestOptions transform(Transformation item) {
        // Plain overload of the parent's transform. The varargs method above relies on it for both
        // its combined and single-item cases.
        return (GlideRequestBuilder) super.transform(item);
    }

    @Override
    public final BaseRequestOptions set(Option key, Object value) {
        // The value is stored under the given Glide Option. Nothing here checks that the value
        // fits that option's type.
        return (GlideRequestBuilder) super.set(key, value);
    }
}
