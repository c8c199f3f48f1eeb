// Stand-in for the Google Mobile Ads SDK (AdMob), not the real library: native ad loads are
// answered by AdStandIn on the main looper (no network).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
        this.adListener = builder.adListener;
    }

    /**
     * Ignores the request; AdStandIn picks the outcome, where the SDK loads over the network.
     */
    public void loadAd(AdRequest adRequest) {
        final LoadAdError failure = AdStandIn.takeLoadResult();
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(failure);
                    }
                    return;
                }
                NativeAd ad = AdStandIn.takeNativeAd();
                if (nativeAdLoadedListener != null) {
                    nativeAdLoadedListener.onNativeAdLoaded(ad);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;

        /**
         * Ignores both arguments; the SDK loads for this ad unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * Drops the options, unlike the SDK.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
