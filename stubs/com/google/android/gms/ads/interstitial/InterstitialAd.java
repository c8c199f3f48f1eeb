// Stand-in for the Google Mobile Ads SDK (AdMob), not the real library: loads are answered by
// AdStandIn on the main looper (no network); show runs the content callback as a real show would.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd extends AdStandIn.FullScreenAdState {
    protected InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, final String adUnitId, AdRequest adRequest,
            final InterstitialAdLoadCallback loadCallback) {
        final LoadAdError failure = AdStandIn.takeLoadResult();
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    loadCallback.onAdFailedToLoad(failure);
                } else {
                    loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
                }
            }
        });
    }

    public void show(Activity activity) {
        AdStandIn.show(this, null);
    }
}
