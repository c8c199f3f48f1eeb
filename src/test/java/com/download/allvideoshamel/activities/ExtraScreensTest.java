/*
 * Opens three secondary screens and checks how each starts and closes. These are the subscription
 * screen reached from the main screen's floating button, the rate-us web page, which needs a link
 * extra, and the live wallpaper screen.
 */
package com.download.allvideoshamel.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;

import host.FromSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The subscription screen, the rate-us page and the live-wallpaper screen. */
@RunWith(RobolectricTestRunner.class)
public class ExtraScreensTest {
    @Test
    public void subscriptionButtonOpensPremiumScreenWhoseCloseReturnsResultZero() {
        MainActivity main = FromSplash.main();
        assertEquals(View.VISIBLE, main.binding.subscriptionFab.getVisibility());
        main.binding.subscriptionFab.performClick();
        // peek leaves the started intent in place, and its request code must match
        // SubscriptionActivity.requestCode. The screen itself is then obtained through
        // FromSplash.next.
        assertEquals(SubscriptionActivity.requestCode, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        SubscriptionActivity screen = FromSplash.next(main);
        assertEquals(screen.getString(R.string.subscription_none),
                ((TextView) screen.findViewById(R.id.subscriptionStatus)).getText().toString());
        screen.findViewById(R.id.btnClose).performClick();
        // Result code 0 is Activity.RESULT_CANCELED, and the close button also finishes the
        // screen.
        assertEquals(0, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rateUsLoadsItsLink() {
        String link = "https://play.google.com/store/apps/details?id=com.download.allvideoshamel";
        RateUsWebView page = Robolectric.buildActivity(RateUsWebView.class,
                new Intent().putExtra("link", link)).setup().get();
        assertEquals(link, shadowOf(page.webView).getLastLoadedUrl());
        assertFalse(page.isFinishing());

        // Without the link extra nothing is loaded and the page finishes itself straight away.
        page = Robolectric.buildActivity(RateUsWebView.class).setup().get();
        assertNull(shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.isFinishing());
    }

    @Test
    public void liveWallpaperOpens() {
        MainActivityLivewallpaper screen = Robolectric.buildActivity(MainActivityLivewallpaper.class).setup().get();
        ArrayList<View> title = new ArrayList<>();
        // Searching the whole decor view for the title string must find exactly one match.
        screen.getWindow().getDecorView().findViewsWithText(title,
                screen.getString(R.string.features_live_wallpaper), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        assertFalse(screen.isFinishing());
    }
}
