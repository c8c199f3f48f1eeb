/*
 * Receives the result of an app-open ad load. A failure is only logged under the AppOpenManager
 * tag. A loaded ad is stored in the manager's appOpenAd field, which is the only state this
 * callback writes.
 */
package app.main;

import android.util.Log;

import com.download.allvideoshamel.utils.AppOpenManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager appOpenManager;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.d("AppOpenManager", "error in loading ".concat(String.valueOf(loadAdError)));
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        this.appOpenManager.appOpenAd = appOpenAd;
    }

    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }
}
