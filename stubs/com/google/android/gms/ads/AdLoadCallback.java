// Stand-in for the Google Mobile Ads SDK (AdMob), not the real library.
package com.google.android.gms.ads;

/** Base of the full-screen load callbacks; the SDK's defaults do nothing. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
