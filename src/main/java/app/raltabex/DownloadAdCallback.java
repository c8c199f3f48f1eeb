/*
 * Reacts to interstitial ad events for the download fragment, with a mode fixed at construction
 * choosing the behaviour. When a mode-1 ad is dismissed, a second interstitial is shown with a new
 * mode-0 callback, so that second ad's events run the mode-0 branches. Any mode other than 0 or 1
 * defers to the base class and loads another interstitial after dismissal. Modes 0 and 1 both
 * clear the static AdsHelper.interstitialAd once an ad shows, and both untick the fragment's
 * checkbox when an ad fails to show.
 */
package app.raltabex;

import app.main.AdsHelper;
import com.download.allvideoshamel.R;
import com.download.allvideoshamel.fragments.DownloadMainFragment;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import app.ui2.FragmentBinding;
import app.story.ToastUtil;

public final class DownloadAdCallback extends FullScreenContentCallback {
    // Selects which callback variant this instance acts as.
    public final int mode;
    public final DownloadMainFragment fragment;

    public DownloadAdCallback(DownloadMainFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.mode) {
            // Mode 0 ends the chain, so dismissing it shows no further ad and loads none.
            case 0:
                break;
            case 1:
                AdsHelper.showInterstitial(this.fragment.myselectedActivity, new DownloadAdCallback(this.fragment, 0));
                break;
            default:
                super.onAdDismissedFullScreenContent();
                // The base handler runs first, then the next interstitial is requested using the
                // fragment's current activity.
                AdsHelper.loadInterstitial(this.fragment.getActivity());
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.mode) {
            case 0: {
                FragmentBinding binding = this.fragment.binding;
                // The check is made before the call, so setChecked(false) runs only when the box
                // is ticked. In both modes a failed ad leaves the box unticked.
                if (binding.checkBox.isChecked()) {
                    FragmentBinding binding2 = this.fragment.binding;
                    binding2.checkBox.setChecked(false);
                }
                return;
            }
            case 1: {
                FragmentBinding binding = this.fragment.binding;
                if (binding.checkBox.isChecked()) {
                    FragmentBinding binding2 = this.fragment.binding;
                    binding2.checkBox.setChecked(false);
                }
                return;
            }
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.mode) {
            case 0:
                ToastUtil.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.completad));
                // The shared static reference is cleared as soon as the ad is on screen. Only mode
                // 0 also shows the completad toast.
                AdsHelper.interstitialAd = null;
                return;
            case 1:
                AdsHelper.interstitialAd = null;
                return;
            default:
                super.onAdShowedFullScreenContent();
                return;
        }
    }
}
