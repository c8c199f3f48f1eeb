/*
 * Packs several unrelated callbacks into one class. Each instance holds a receiver, an argument
 * and an integer kind, and whichever interface entry point the caller invokes casts receiver and
 * argument to the types that entry point needs. The critical section records sent or dropped
 * events on an uploader, the continuation stores Remote Config fetch status, the supplier and
 * runnable forward to commons-lang3 Functions helpers, and the native-ad listener fills an ad view
 * into a frame. Only execute() and get() read kind, so a receiver of the wrong type only fails at
 * the cast.
 */
package app.main;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.download.allvideoshamel.R;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.Functions;

public final class CallbackWrapper implements NativeAd.OnNativeAdLoadedListener, SynchronizationGuard.CriticalSection, Continuation, Functions.FailableSupplier, Functions.FailableRunnable {
    // Selects which of the wrapped callbacks the shared entry points run.
    public final int kind;
    /**
     * Cast on each call to whatever the invoked entry point needs: an Uploader, a
     * ConfigFetchHandler, a Failable function, predicate or consumer, or an Activity.
     */
    public final Object receiver;
    /**
     * Cast the same way: the Iterable or Map given to the uploader, the fetch Date, the value
     * passed to the Failable helper, or the FrameLayout that receives the ad.
     */
    public final Object argument;

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // kind 1 marks the given events as successfully sent; any other kind, including 0, takes
        // the dropped-events branch.
        switch (this.kind) {
            case 1:
                Uploader uploader = (Uploader) this.receiver;
                Iterable iterable = (Iterable) this.argument;
                uploader.eventStore.recordSuccess(iterable);
                return null;
            default:
                Uploader logUploader = (Uploader) this.receiver;
                Map map = (Map) this.argument;
                Objects.requireNonNull(logUploader);
                // Each entry's String key and Integer value go straight to the health-metrics
                // store. For example, an entry ("a", 3) records 3 with the same fixed reason, as
                // every entry does. A value that is not an Integer throws ClassCastException.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    int intValue = ((Integer) entry.getValue()).intValue();
                    LogEventDropped.Reason reason = LogEventDropped.Reason.INVALID_PAYLOD;
                    logUploader.clientHealthMetricsStore.recordLogEventDropped(intValue, reason, (String) entry.getKey());
                }
                return null;
        }
    }

    /**
     * Records the outcome of a Remote Config fetch task in the handler's metadata. Every path
     * returns the same task, so later continuations see the original result unchanged.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.receiver;
        Date date = (Date) this.argument;
        Objects.requireNonNull(configFetchHandler);
        // Success stores status -1 together with the time from the captured Date; for example, a
        // Date 1000 ms after the epoch stores 1000.
        if (task.isSuccessful()) {
            ConfigMetadataClient configMetadataClient = configFetchHandler.frcMetadata;
            // Each write holds frcInfoLock, so it cannot interleave with other writers that use
            // the same lock.
            synchronized (configMetadataClient.frcInfoLock) {
                configMetadataClient.frcMetadata.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
            return task;
        }
        Exception exception = task.getException();
        // A failed task that carries no exception writes nothing and is passed on as is.
        if (exception == null) {
            return task;
        }
        // Throttling is stored as status 2, and any other exception falls through to status 1
        // below. Neither failure case updates the fetch time.
        if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
            ConfigMetadataClient configMetadataClient = configFetchHandler.frcMetadata;
            synchronized (configMetadataClient.frcInfoLock) {
                configMetadataClient.frcMetadata.edit().putInt("last_fetch_status", 2).apply();
            }
            return task;
        }
        ConfigMetadataClient configMetadataClient = configFetchHandler.frcMetadata;
        synchronized (configMetadataClient.frcInfoLock) {
            configMetadataClient.frcMetadata.edit().putInt("last_fetch_status", 1).apply();
        }
        return task;
    }

    /**
     * The int parameter becomes kind. The caller must pair it with a receiver and argument of the
     * matching types, because nothing checks them until an entry point casts them.
     */
    public CallbackWrapper(Object receiver, Object argument, int i) {
        this.kind = i;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // org.apache.commons.lang3.Functions.FailableSupplier
    public final Object get() {
        // kind 4 applies a FailableFunction to argument and returns its result; any other kind
        // tests a FailablePredicate and returns the boxed Boolean.
        switch (this.kind) {
            case 4:
                Functions.FailableFunction failableFunction = (Functions.FailableFunction) this.receiver;
                return Functions.apply(failableFunction, this.argument);
            default:
                return Functions.test((Functions.FailablePredicate) this.receiver, this.argument);
        }
    }

    @Override // org.apache.commons.lang3.Functions.FailableRunnable
    public final void run() {
        // Ignores kind: receiver is always treated as a FailableConsumer and is fed argument.
        Functions.accept((Functions.FailableConsumer) this.receiver, this.argument);
    }

    /**
     * Builds a native ad view from the layout, binds each asset of the loaded ad to its child
     * view, and then swaps the result into the target frame.
     */
    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Context context = (Context) this.receiver;
        FrameLayout frameLayout = (FrameLayout) this.argument;
        // The cast to Activity sits outside the try, so a receiver that is only a Context throws
        // ClassCastException before anything is inflated.
        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        // Inflated with no parent; the frame becomes its parent only at the end of the method.
        NativeAdView nativeAdView = (NativeAdView) layoutInflater.inflate(R.layout.layout_native_ads, null);
        try {
            // Each asset view is registered with the ad view before it is filled, since the
            // getters below read back these registrations.
            nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
            nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
            nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
            nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
            // Headline and media are filled unconditionally. If the layout lacks either view,
            // requireNonNull throws and the catch below skips every remaining step, including
            // setNativeAd.
            View headlineView = nativeAdView.getHeadlineView();
            Objects.requireNonNull(headlineView);
            TextView textView = (TextView) headlineView;
            textView.setText(nativeAd.getHeadline());
            MediaView mediaView = nativeAdView.getMediaView();
            Objects.requireNonNull(mediaView);
            MediaContent mediaContent = nativeAd.getMediaContent();
            Objects.requireNonNull(mediaContent);
            mediaView.setMediaContent(mediaContent);
            // A missing text asset hides its view with INVISIBLE, which keeps its space in the
            // layout. A present asset sets VISIBLE explicitly, so the shown state does not depend
            // on the layout's default.
            if (nativeAd.getBody() == null) {
                View bodyView = nativeAdView.getBodyView();
                Objects.requireNonNull(bodyView);
                bodyView.setVisibility(View.INVISIBLE);
            } else {
                View bodyView = nativeAdView.getBodyView();
                Objects.requireNonNull(bodyView);
                bodyView.setVisibility(View.VISIBLE);
                View bodyTextView = nativeAdView.getBodyView();
                Objects.requireNonNull(bodyTextView);
                ((TextView) bodyTextView).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() == null) {
                View callToActionView = nativeAdView.getCallToActionView();
                Objects.requireNonNull(callToActionView);
                callToActionView.setVisibility(View.INVISIBLE);
            } else {
                View callToActionView = nativeAdView.getCallToActionView();
                Objects.requireNonNull(callToActionView);
                callToActionView.setVisibility(View.VISIBLE);
                View callToActionTextView = nativeAdView.getCallToActionView();
                Objects.requireNonNull(callToActionTextView);
                ((TextView) callToActionTextView).setText(nativeAd.getCallToAction());
            }
            // Unlike the other assets, a missing icon uses GONE, so its view also gives up its
            // space.
            if (nativeAd.getIcon() == null) {
                View iconView = nativeAdView.getIconView();
                Objects.requireNonNull(iconView);
                iconView.setVisibility(View.GONE);
            } else {
                View iconView = nativeAdView.getIconView();
                Objects.requireNonNull(iconView);
                ((ImageView) iconView).setImageDrawable(nativeAd.getIcon().getDrawable());
                View shownIconView = nativeAdView.getIconView();
                Objects.requireNonNull(shownIconView);
                shownIconView.setVisibility(View.VISIBLE);
            }
            if (nativeAd.getPrice() == null) {
                View priceView = nativeAdView.getPriceView();
                Objects.requireNonNull(priceView);
                priceView.setVisibility(View.INVISIBLE);
            } else {
                View priceView = nativeAdView.getPriceView();
                Objects.requireNonNull(priceView);
                priceView.setVisibility(View.VISIBLE);
                View priceTextView = nativeAdView.getPriceView();
                Objects.requireNonNull(priceTextView);
                ((TextView) priceTextView).setText(nativeAd.getPrice());
            }
            if (nativeAd.getStore() == null) {
                View storeView = nativeAdView.getStoreView();
                Objects.requireNonNull(storeView);
                storeView.setVisibility(View.INVISIBLE);
            } else {
                View storeView = nativeAdView.getStoreView();
                Objects.requireNonNull(storeView);
                storeView.setVisibility(View.VISIBLE);
                View storeTextView = nativeAdView.getStoreView();
                Objects.requireNonNull(storeTextView);
                ((TextView) storeTextView).setText(nativeAd.getStore());
            }
            // The rating is a Double; floatValue narrows it for the RatingBar, so 4.5 becomes
            // 4.5f.
            if (nativeAd.getStarRating() == null) {
                View starRatingView = nativeAdView.getStarRatingView();
                Objects.requireNonNull(starRatingView);
                starRatingView.setVisibility(View.INVISIBLE);
            } else {
                View starRatingView = nativeAdView.getStarRatingView();
                Objects.requireNonNull(starRatingView);
                ((RatingBar) starRatingView).setRating(nativeAd.getStarRating().floatValue());
                View shownStarRatingView = nativeAdView.getStarRatingView();
                Objects.requireNonNull(shownStarRatingView);
                shownStarRatingView.setVisibility(View.VISIBLE);
            }
            if (nativeAd.getAdvertiser() == null) {
                View advertiserView = nativeAdView.getAdvertiserView();
                Objects.requireNonNull(advertiserView);
                advertiserView.setVisibility(View.INVISIBLE);
            } else {
                View advertiserView = nativeAdView.getAdvertiserView();
                Objects.requireNonNull(advertiserView);
                ((TextView) advertiserView).setText(nativeAd.getAdvertiser());
                View shownAdvertiserView = nativeAdView.getAdvertiserView();
                Objects.requireNonNull(shownAdvertiserView);
                shownAdvertiserView.setVisibility(View.VISIBLE);
            }
            // Registers the ad only after every asset view has been registered and filled.
            nativeAdView.setNativeAd(nativeAd);
            VideoController videoController = nativeAd.getMediaContent().getVideoController();
            // Video lifecycle callbacks are attached only when the media content actually holds
            // video.
            if (videoController.hasVideoContent()) {
                videoController.setVideoLifecycleCallbacks(new VideoLifecycleCallback());
            }
        } catch (Exception e) {
            // Any failure while binding is only printed, and the method still goes on to place the
            // view.
            e.printStackTrace();
        }
        // Clearing first leaves the frame holding just this ad view, so a later load replaces the
        // earlier ad rather than stacking on it.
        frameLayout.removeAllViews();
        frameLayout.addView(nativeAdView);
    }
}
