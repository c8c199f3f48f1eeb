package com.download.allvideoshamel.extraFeatures.videolivewallpaper;

import android.os.Bundle;

import com.download.allvideoshamel.R;

import app.base.BaseActivity;

/**
 * The video live-wallpaper screen the features menu opens. The app gives it no other member, so
 * it only shows its title; AdCallback kind 1 preloads an interstitial for it after an ad.
 */
public final class MainActivityLivewallpaper extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set. The screen keeps no state, so there is nothing to save or
        // release.
        setContentView(R.layout.activity_live_wallpaper);
    }
}
