package app.main;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Each override calls the parent and casts the result back, so chained calls keep this builder
 * type.
 */
public final class GlideRequestBuilder extends RequestBuilder {
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final b.aux_2 COX(zpxcvth.COR_2 value) {
        return (GlideRequestBuilder) super.COX(value);
    }

    @Override
    public final b.aux_2 auXde(zpxct4.COZ_2 value) {
        return (GlideRequestBuilder) super.auXde(value);
    }

    @Override
    public final b.aux_2 AuN(UPT23e7.coVde_2 value) {
        return (GlideRequestBuilder) super.AuN(value);
    }

    @Override
    public final GlideRequestBuilder aUx_2() {
        return (GlideRequestBuilder) super.aUx_2();
    }

    @Override
    public final b.aux_2 AUFgt() {
        return (GlideRequestBuilder) super.AUFgt();
    }

    @Override
    public final b.aux_2 CoYr4() {
        return (GlideRequestBuilder) super.CoYr4();
    }

    @Override
    public final GlideRequestBuilder NuUhy(b.AUFgt_2 value) {
        return (GlideRequestBuilder) super.NuUhy(value);
    }

    /**
     * Delegates to aUx_2(), so cloning goes through the same cast as the other overrides.
     */
    @Override
    public final Object clone() {
        return aUx_2();
    }

    @Override
    public final GlideRequestBuilder cOm6() {
        return (GlideRequestBuilder) super.cOm6();
    }

    @Override
    public final b.aux_2 nuF() {
        return (GlideRequestBuilder) super.nuF();
    }

    @Override
    public final b.aux_2 NUT() {
        return (GlideRequestBuilder) super.NUT();
    }

    @Override
    public final b.aux_2 override(int i, int i2) {
        return (GlideRequestBuilder) super.override(i, i2);
    }

    /**
     * Sets the flag directly and returns this instead of calling the parent.
     */
    @Override
    public final b.aux_2 AUKfr() {
        this.PrNlo = true;
        return this;
    }

    @Override
    public final b.aux_2 COZ(float f) {
        return (GlideRequestBuilder) super.COZ(f);
    }

    /**
     * Forwards to nUH_4 instead of the parent's aux, so both entry points act the same.
     */
    @Override
    public final b.aux_2 aux(b.aux_2 options) {
        return (GlideRequestBuilder) super.nUH_4(options);
    }

    @Override
    public final RequestBuilder nUH_4(b.aux_2 options) {
        return (GlideRequestBuilder) super.nUH_4(options);
    }

    @Override
    public final b.aux_2 AUZ(Class cls) {
        return (GlideRequestBuilder) super.AUZ(cls);
    }

    @Override
    public final b.aux_2 coVde() {
        return (GlideRequestBuilder) super.coVde();
    }

    /**
     * Maps the PrNlo model setter onto the parent's PRN load, the same call the load overloads
     * use.
     */
    @Override
    public final RequestBuilder PrNlo(Object obj) {
        return (GlideRequestBuilder) super.PRN(obj);
    }

    @Override
    public final b.aux_2 coU() {
        return (GlideRequestBuilder) super.coU();
    }

    // Several items are combined into one before being applied; none leaves the request unchanged.
    public final GlideRequestBuilder loadAll(zpxcvth.nUR... items) {
        // For two or more items, a combined wrapper is applied once with the true flag.
        if (items.length > 1) {
            zpxcvth.coVde_2 combined = new zpxcvth.coVde_2(items);
            return (GlideRequestBuilder) nUR(combined, true);
        }
        if (items.length == 1) {
            return (GlideRequestBuilder) loadSingle(items[0]);
        }
        // An empty call runs CoB() before returning this builder.
        CoB();
        return this;
    }

    @Override
    public final RequestBuilder load(String str) {
        return (GlideRequestBuilder) super.PRN(str);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (GlideRequestBuilder) super.PRN(uri);
    }

    public final b.aux_2 loadSingle(zpxcvth.nUR item) {
        return (GlideRequestBuilder) nUR(item, true);
    }

    @Override
    public final b.aux_2 cOC(zpxcvth.cOC_2 key, Object value) {
        return (GlideRequestBuilder) super.cOC(key, value);
    }
}
