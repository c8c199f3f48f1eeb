/*
 * Stores the loaded rewarded ad in AdsHelper.rewardedAd, or clears that field on failure, so it
 * reflects the latest load's outcome. The caller's full-screen callback is attached as soon as the
 * ad arrives.
 */
package app.main;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
	public final FullScreenContentCallback callback;

	@Override
	public final void onAdFailedToLoad(LoadAdError error) {
		Log.d("TAG", error.getMessage());
		AdsHelper.rewardedAd = null;
	}

	@Override
	public final void onAdLoaded(RewardedAd ad) {
		AdsHelper.rewardedAd = ad;
		Log.d("TAG", "Ad was loaded.");
		AdsHelper.rewardedAd.setFullScreenContentCallback(callback);
	}

	public RewardedLoadCallback(FullScreenContentCallback callback) {
		super();
		this.callback = callback;
	}
}
