// Stand-in for the Google Mobile Ads SDK (AdMob), not the real library.
package com.google.android.gms.ads;

/** Full-screen ad events; as in the SDK, each default does nothing. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
