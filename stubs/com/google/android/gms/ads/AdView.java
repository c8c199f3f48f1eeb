// Stand-in for the Google Mobile Ads SDK (AdMob), not the real library: a banner view whose load
// is answered by AdStandIn on the main looper (no network).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** The stand-in serves one size, so the size is not kept. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The answer arrives later on the main looper, to the listener set by then. */
    public void loadAd(AdRequest adRequest) {
        // Nothing checks the ad size or unit here, while the SDK throws IllegalStateException when
        // either is unset.
        final LoadAdError failure = AdStandIn.takeLoadResult();
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (failure != null) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(failure);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onAdLoaded();
                    listener.onAdImpression();
                }
            }
        });
    }
}
