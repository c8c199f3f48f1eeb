package com.download.allvideoshamel.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.gartatra.AdCallback;
import app.main.AppOpenLoadCallback;

import com.download.allvideoshamel.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Keeps one app-open ad: fetchAd loads it (AppOpenLoadCallback stores it in appOpenAd) and
 * showAdIfAvailable shows it over the activity in front, each time the app comes to the front
 * (its first activity starts, not one recreated for a configuration change). AdCallback kind 2
 * flags the ad as showing, and on dismissal clears it and fetches the next one, so each ad is
 * shown once.
 */
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /** Set while an app-open ad is on screen; shared by all managers. */
    public static boolean isShowingAd = false;

    public final Application application;
    public final String adUnitId;
    public AppOpenAd appOpenAd = null;
    public Activity currentActivity;
    /** The app's started activities; the app comes to the front when the first one starts. */
    public int startedActivities;
    /** Set when the last stopped activity stopped for a configuration change (it is recreated at once). */
    public boolean changingConfigurations;

    public AppOpenManager(Application application) {
        this.application = application;
        // Counting starts at registration, so activities that started before this constructor ran
        // are not counted.
        this.adUnitId = application.getResources().getString(R.string.AdmobAppOpenID);
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /** Starts loading an ad unless one is already kept. */
    public void fetchAd() {
        // At most one ad is kept, and a loaded ad is never replaced by a new load.
        if (isAdAvailable()) {
            return;
        }
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(application, adUnitId, request, new AppOpenLoadCallback(this));
    }

    /** Shows the kept ad over the current activity once; without one, fetches one for later. */
    public void showAdIfAvailable() {
        // isShowingAd is static, so an ad shown by any manager blocks a second one.
        if (isShowingAd) {
            Log.d("AppOpenManager", "An app-open ad is already showing.");
            return;
        }
        // Without an ad or a front activity, nothing shows now; the fetch prepares an ad for the
        // next time.
        if (!isAdAvailable() || currentActivity == null) {
            Log.d("AppOpenManager", "Can not show ad.");
            fetchAd();
            return;
        }
        // The callback is set before show so that it sees both the display and the dismissal.
        appOpenAd.setFullScreenContentCallback(new AdCallback(this, 2));
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // The post-increment compares the count from before this start. Only a start from zero
        // shows an ad, and a recreation after a configuration change does not.
        if (startedActivities++ == 0 && !changingConfigurations) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Recorded before the count drops, so the next start can tell a recreation from the app
        // coming back.
        changingConfigurations = activity.isChangingConfigurations();
        startedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the current one, so a newer current activity
        // is kept.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
