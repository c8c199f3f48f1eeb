/*
 * Drives the features menu shown over a running MainActivity, clicking each of its five buttons in
 * turn. For each click it checks the activity that gets started, the running interstitial show
 * count, and how many ad loads AdStandIn saw. AdsHelper keeps its ad state in static fields that
 * outlive a single test in the same process, so those fields are cleared after each test.
 */
package app.gartatra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.InstagramBulkDownloaderSearch;
import com.download.allvideoshamel.activities.InstagramFollowersList;
import com.download.allvideoshamel.activities.MainActivity;
import com.download.allvideoshamel.extraFeatures.EarningAppWebviewActivity;
import com.download.allvideoshamel.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;
import com.download.allvideoshamel.facebookstorysaver.FacebookPrivateWebview;
import com.google.android.gms.ads.AdStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.main.AdsHelper;

/** The features menu's buttons open their screens, with an interstitial where the code says. */
@RunWith(RobolectricTestRunner.class)
public class FeaturesFragmentTest {
    @After
    public void reset() {
        AdStandIn.reset();
        AdsHelper.interstitialShowCount = 0;
        AdsHelper.interstitialAd = null;
    }

    @Test
    public void buttonsOpenScreensAndShowInterstitials() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With activity checking on, Robolectric throws when a started intent resolves to no
        // declared activity, so each button's target must be a registered screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        FeaturesFragment menu = FeaturesFragment.show(main);
        // The counters are cleared after the menu is shown, so they start from zero whatever the
        // activity and fragment set-up requested. One interstitial is then preloaded and idled in,
        // so the first click has an ad to show.
        AdStandIn.reset();
        AdsHelper.interstitialShowCount = 0;
        AdsHelper.loadInterstitial(main);
        shadowOf(Looper.getMainLooper()).idle();

        int[] buttons = {R.id.btn_live_wallpaper, R.id.btn_fb_private, R.id.btn_followers, R.id.btn_earning, R.id.btn_bulk_downloader};
        Class<?>[] screens = {MainActivityLivewallpaper.class, FacebookPrivateWebview.class, InstagramFollowersList.class,
                EarningAppWebviewActivity.class, InstagramBulkDownloaderSearch.class};
        int shows = 0;
        for (int i = 0; i < 5; i++) {
            int loads = AdStandIn.loadRequests;
            menu.requireView().findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // screen its own click opened.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // Only the third button, btn_followers, opens its screen without an ad, so over clicks
            // 0 to 4 the expected show count runs 1, 2, 2, 3, 4.
            boolean ad = i != 2;
            shows += ad ? 1 : 0;
            assertEquals(shows, AdsHelper.interstitialShowCount);
            // Showing starts the next load; the dismissal (AdCallback 0) preloads once more.
            assertEquals(loads + (ad ? 2 : 0), AdStandIn.loadRequests);
            assertNotNull(AdsHelper.interstitialAd);
        }
    }
}
