// Stand-in for the Google Mobile Ads SDK (AdMob), not the real library: loads are answered by
// AdStandIn on the main looper (no network); show runs the content callback as a real show would.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd extends AdStandIn.FullScreenAdState {
    protected AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, final String adUnitId, AdRequest adRequest,
            final AppOpenAdLoadCallback loadCallback) {
        final LoadAdError failure = AdStandIn.takeLoadResult();
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    loadCallback.onAdFailedToLoad(failure);
                } else {
                    loadCallback.onAdLoaded(new AppOpenAd(adUnitId));
                }
            }
        });
    }

    public void show(Activity activity) {
        AdStandIn.show(this, null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
