package com.download.allvideoshamel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.download.allvideoshamel.R;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 17: the app-open ad with the AdMob stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void fetchesShowsOnceAndRefetchesAfterDismissal() {
        AdStandIn.reset();
        AppOpenManager.isShowingAd = false;
        AppOpenManager manager = new AppOpenManager(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();

        // No ad yet: asking to show fetches one instead.
        manager.showAdIfAvailable();
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenAd first = manager.appOpenAd;
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.AdmobAppOpenID), first.getAdUnitId());
        manager.fetchAd();
        assertEquals(1, AdStandIn.loadRequests);

        manager.showAdIfAvailable();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(first.shown && AppOpenManager.isShowingAd);

        // The user closes it: cleared, flag down, the next one fetched and not shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(first, manager.appOpenAd);
        assertFalse(manager.appOpenAd.shown);
    }

    @Test
    public void failedLoadKeepsNoAd() {
        AdStandIn.reset();
        AppOpenManager manager = new AppOpenManager(RuntimeEnvironment.getApplication());
        AdStandIn.failNextLoad(3, "no fill");
        manager.fetchAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.appOpenAd);
    }
}
