// Stand-in for the Google Mobile Ads SDK (AdMob), not the real library: the control point of the
// local stand-in. Loads answer here on the main looper (success by default); a test may make the
// next load fail or choose the next native ad. No network is used.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdStandIn {
    private static LoadAdError nextFailure;
    private static NativeAd nextNativeAd;
    /** How many loads of any format were requested since the last reset. */
    public static int loadRequests = 0;

    /** Makes the next load of any format fail with this code and message. */
    public static synchronized void failNextLoad(int code, String message) {
        nextFailure = new LoadAdError(code, message);
    }

    /** The native ad the next successful native load delivers (otherwise a plain stand-in ad). */
    public static synchronized void setNextNativeAd(NativeAd ad) {
        nextNativeAd = ad;
    }

    public static synchronized void reset() {
        nextFailure = null;
        nextNativeAd = null;
        loadRequests = 0;
    }

    /** Counts a load request and takes the pending failure, if any (null means the load succeeds). */
    public static synchronized LoadAdError takeLoadResult() {
        // One pending failure is spent by the next load of any format: native, banner or
        // full-screen.
        loadRequests++;
        LoadAdError failure = nextFailure;
        nextFailure = null;
        return failure;
    }

    public static synchronized NativeAd takeNativeAd() {
        NativeAd ad = nextNativeAd;
        nextNativeAd = null;
        if (ad == null) {
            // This default ad has no icon, price, store, rating or advertiser, and its media has
            // no video.
            ad = new NativeAd("Stand-in ad", "Served by the local AdMob stand-in", "Open",
                    null, null, null, null, null, new MediaContent(new VideoController(false)));
        }
        return ad;
    }

    /** Runs the load answer on the main looper, as the SDK delivers its callbacks. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Answers a full-screen ad's load on the main looper: the ad, or the pending failure. */
    public static <T> void answerLoad(final AdLoadCallback<T> callback, final T ad) {
        final LoadAdError failure = takeLoadResult();
        post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    callback.onAdFailedToLoad(failure);
                } else {
                    callback.onAdLoaded(ad);
                }
            }
        });
    }

    /**
     * Shows a full-screen ad as the SDK would: on the main looper the ad is shown (shown callback),
     * the reward (if any) is granted, and in a later turn of the looper the user
     * closes it (dismissed callback). A full-screen ad shows once; showing it again reports a
     * failure to show.
     */
    public static void show(final FullScreenAdState state, final Runnable reward) {
        post(new Runnable() {
            @Override
            public void run() {
                FullScreenContentCallback callback = state.getFullScreenContentCallback();
                if (state.shown) {
                    if (callback != null) {
                        callback.onAdFailedToShowFullScreenContent(new AdError(3, "shown once already"));
                    }
                    return;
                }
                state.shown = true;
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                }
                if (reward != null) {
                    reward.run();
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is read again, so one set while the ad shows still gets the
                        // dismissal.
                        FullScreenContentCallback dismissed = state.getFullScreenContentCallback();
                        if (dismissed != null) {
                            dismissed.onAdDismissedFullScreenContent();
                        }
                    }
                });
            }
        });
    }

    /** Shared state of a full-screen ad (app-open, interstitial, rewarded). */
    public abstract static class FullScreenAdState {
        public boolean shown;
        private final String adUnitId;
        private FullScreenContentCallback fullScreenContentCallback;

        protected FullScreenAdState(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public FullScreenContentCallback getFullScreenContentCallback() {
            return fullScreenContentCallback;
        }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.fullScreenContentCallback = callback;
        }
    }
}
