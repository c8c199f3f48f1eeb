/*
 * Forwards a rewarded ad's earned-reward event and its RewardItem to the static
 * DownloadMainFragment.onRewardEarned, together with the fragment this listener was built for.
 */
package app.raltabex;

import com.download.allvideoshamel.fragments.DownloadMainFragment;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardListener implements OnUserEarnedRewardListener {
    public final DownloadMainFragment fragment;

    public RewardListener(DownloadMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        DownloadMainFragment.onRewardEarned(this.fragment, rewardItem);
    }
}
