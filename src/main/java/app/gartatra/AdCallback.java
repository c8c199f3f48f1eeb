/*
 * Routes full-screen ad events to one of three owners chosen by kind. On dismissal, the fragment
 * and wallpaper owners ask AdsHelper for a new interstitial, while the app-open owner drops its
 * ad, clears the static isShowingAd flag and fetches another. Kind 2 sets that flag when its ad
 * shows.
 */
package app.gartatra;

import app.main.AdsHelper;

import com.download.allvideoshamel.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;
import com.download.allvideoshamel.utils.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

// FullScreenContentCallback compartilhado; kind indica o tipo do owner:
//   0 - FeaturesFragment, 1 - MainActivityLivewallpaper, outros - AppOpenManager.
public final class AdCallback extends FullScreenContentCallback {
    /**
     * Must match the runtime type of owner: each branch casts without a check, so a mismatched
     * pair throws ClassCastException on the first callback.
     */
    public final int kind;
    public final Object owner;

    public AdCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0: {
                FeaturesFragment owner = (FeaturesFragment) this.owner;
                super.onAdDismissedFullScreenContent();
                // requireActivity throws IllegalStateException if the fragment is detached by the
                // time the ad closes.
                AdsHelper.loadInterstitial(owner.requireActivity());
                break;
            }
            case 1: {
                MainActivityLivewallpaper owner = (MainActivityLivewallpaper) this.owner;
                super.onAdDismissedFullScreenContent();
                AdsHelper.loadInterstitial(owner);
                break;
            }
            // Every kind other than 0 and 1 lands here, while the two show callbacks treat only
            // kind 2 as an app-open owner.
            default: {
                // Anuncio de abertura fechado: descarta o atual e pede outro.
                AppOpenManager owner = (AppOpenManager) this.owner;
                owner.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                owner.fetchAd();
                break;
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (kind) {
            case 2: { // AppOpenManager: nada a fazer
                break;
            }
            default: {
                super.onAdFailedToShowFullScreenContent(adError);
                break;
            }
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (kind) {
            case 2: { // AppOpenManager: marca o anuncio como em exibicao
                AppOpenManager.isShowingAd = true;
                break;
            }
            default: {
                super.onAdShowedFullScreenContent();
                break;
            }
        }
    }
}
