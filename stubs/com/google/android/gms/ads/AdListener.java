// Stand-in for the Google Mobile Ads SDK (AdMob), not the real library.
package com.google.android.gms.ads;

/** Banner and native ad events; as in the SDK, each default does nothing. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
