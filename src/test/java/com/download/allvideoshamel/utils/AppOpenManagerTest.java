/*
 * Checks the app-open ad that App keeps in its AppOpenManager. The ad is fetched while the app
 * starts, shown once when the app returns to the front, and replaced by a fresh unshown ad after
 * it is closed. Turning the screen must not count as a return. AdStandIn's load counters are
 * static, so each test resets them first, and the first test also clears the static isShowingAd
 * flag.
 */
package com.download.allvideoshamel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;

import com.download.allvideoshamel.App;
import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.SplashScreen;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app-open ad, created with the app and shown when the app comes to the front. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    /**
     * The manager lives on the App instance, so each test reads it through the application
     * Robolectric created for that test.
     */
    static AppOpenManager manager() {
        return ((App) RuntimeEnvironment.getApplication()).appOpenManager;
    }

    @Test
    public void fetchedAtStartShownOnReturnOnceAndRefetchedAfterDismissal() {
        AdStandIn.reset();
        AppOpenManager.isShowingAd = false;
        ActivityController<SplashScreen> app = Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenAd first = manager().appOpenAd;
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.AdmobAppOpenID), first.getAdUnitId());
        assertFalse(first.shown);
        // Calling fetchAd while an ad is already held must not issue a second load, so the count
        // stays at one.
        manager().fetchAd();
        assertEquals(1, AdStandIn.loadRequests);

        // The user leaves the app and comes back: the kept ad shows.
        app.pause().stop().restart().resume();
        // The show is posted to the main looper. Running one task at a time stops right after it
        // shows, before the later tasks that close it; the cap of 20 tasks turns a missing show
        // into a failure instead of a hang.
        for (int i = 0; !first.shown; i++) {
            assertTrue(i < 20);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(AppOpenManager.isShowingAd);

        // The user closes it: cleared, flag down, the next one fetched and not shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager().appOpenAd);
        assertNotSame(first, manager().appOpenAd);
        assertFalse(manager().appOpenAd.shown);

        // The screen turns: the recreated activity is not the app coming to the front.
        AppOpenAd second = manager().appOpenAd;
        // A copy of the current configuration with only the orientation changed makes
        // configurationChange recreate the activity the way a turned screen would.
        Configuration turned = new Configuration(app.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        app.configurationChange(turned);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.shown);
    }

    @Test
    public void failedLoadKeepsNoAd() {
        AdStandIn.reset();
        // The next load fails with code 3 and a message, after which the manager must hold no ad.
        AdStandIn.failNextLoad(3, "no fill");
        Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager().appOpenAd);
    }
}
