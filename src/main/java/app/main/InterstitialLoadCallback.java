package app.main;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Stores the ad in shared static state on AdsHelper instead of handing it back to the caller.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
  @Override public final void onAdLoaded(InterstitialAd it) {
    // The loaded ad is kept only while the counter is below 12.
    if (AdsHelper.interstitialShowCount < 12) {
      AdsHelper.interstitialAd = it;
    }
  }

  @Override public final void onAdFailedToLoad(LoadAdError error) {
    // A failed load discards any previously stored ad.
    AdsHelper.interstitialAd = null;
  }
}
