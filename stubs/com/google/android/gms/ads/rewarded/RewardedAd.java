// Stand-in for the Google Mobile Ads SDK (AdMob), not the real library: loads are answered by
// AdStandIn on the main looper (no network); show runs the content callback as a real show would
// and grants the ad's reward to the listener.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends AdStandIn.FullScreenAdState {
    private final RewardItem rewardItem = new RewardItem() {
    };

    protected RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            RewardedAdLoadCallback loadCallback) {
        AdStandIn.answerLoad(loadCallback, new RewardedAd(adUnitId));
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        AdStandIn.show(this, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUserEarnedReward(rewardItem);
                }
            }
        });
    }
}
