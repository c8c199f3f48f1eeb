// Stand-in for the Google Mobile Ads SDK (AdMob), not the real library: loads are answered by
// AdStandIn on the main looper (no network); show runs the content callback as a real show would.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;

public class InterstitialAd extends AdStandIn.FullScreenAdState {
    protected InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback loadCallback) {
        AdStandIn.answerLoad(loadCallback, new InterstitialAd(adUnitId));
    }

    public void show(Activity activity) {
        AdStandIn.show(this, null);
    }
}
