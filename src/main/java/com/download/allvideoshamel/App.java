package com.download.allvideoshamel;

import android.app.Application;

import com.download.allvideoshamel.utils.AppOpenManager;

/** The app's process: creates the app-open ad manager when the app starts. */
public class App extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
