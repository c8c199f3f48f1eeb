/*
 * Keeps a banner AdView's visibility in step with its ad's load result: the view is hidden after a
 * failed load and shown after a successful one. Each callback first forwards to the AdListener
 * base. The type field only picks a switch case, and both cases run the same code, so every type
 * value behaves the same. Visibility changes sit in try/catch blocks that print the exception and
 * return, so an ad callback never throws out of this listener.
 */
package app.download.ui;

import android.view.View;

import com.google.android.gms.ads.LoadAdError;

public final class AdViewListener extends com.google.android.gms.ads.AdListener {
    public final int type;
    /**
     * The view whose visibility the load callbacks change; it is held for the listener's whole
     * life, so one listener belongs to one AdView.
     */
    public final com.google.android.gms.ads.AdView adView;

    @Override
    public final void onAdClicked() {
        switch (this.type) {
            case 0: {
                super.onAdClicked();
                return;
            }
            default: {
                super.onAdClicked();
                return;
            }
        }
    }


    @Override
    public final void onAdClosed() {
        switch (this.type) {
            case 0: {
                super.onAdClosed();
                return;
            }
            default: {
                super.onAdClosed();
                return;
            }
        }
    }


    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.type) {
            case 0: {
                super.onAdFailedToLoad(loadAdError);
                try {
                    this.adView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                super.onAdFailedToLoad(loadAdError);
                try {
                    this.adView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }


    @Override
    public final void onAdImpression() {
        switch (this.type) {
            case 0: {
                super.onAdImpression();
                return;
            }
            default: {
                super.onAdImpression();
                return;
            }
        }
    }


    @Override
    public final void onAdLoaded() {
        switch (this.type) {
            case 0: {
                super.onAdLoaded();
                try {
                    this.adView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                super.onAdLoaded();
                try {
                    this.adView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }


    @Override
    public final void onAdOpened() {
        switch (this.type) {
            case 0: {
                super.onAdOpened();
                return;
            }
            default: {
                super.onAdOpened();
                return;
            }
        }
    }


    public AdViewListener(com.google.android.gms.ads.AdView adView, int type) {
        this.adView = adView;
        this.type = type;
    }
}
