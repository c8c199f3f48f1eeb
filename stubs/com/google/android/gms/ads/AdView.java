// Stand-in for the Google Mobile Ads SDK (AdMob), not the real library: a banner view whose load
// is answered by AdStandIn on the main looper (no network).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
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

    public AdListener getAdListener() {
        return adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The answer arrives later on the main looper, to the listener set by then. */
    public void loadAd(AdRequest adRequest) {
        final LoadAdError failure = AdStandIn.takeLoadResult();
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (failure != null) {
                    loaded = false;
                    if (listener != null) {
                        listener.onAdFailedToLoad(failure);
                    }
                    return;
                }
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                    listener.onAdImpression();
                }
            }
        });
    }

    public void destroy() {
        adListener = null;
        loaded = false;
    }
}
