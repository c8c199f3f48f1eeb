/*
 * Exercises AdsHelper's banner, interstitial, rewarded and native paths against AdStandIn, which
 * the tests steer with failNextLoad, setNextNativeAd and its loadRequests counter. Each test
 * queues work and idles the main looper so loads finish before the asserts. AdsHelper holds its ad
 * ids, loaded ads and counters in static fields. So setUp clears them, lets the app's start-up
 * requests run, resets AdStandIn, and only then reloads the ad ids.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.download.ui.AdViewListener;

import com.download.allvideoshamel.R;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** AdsHelper's banner, interstitial, rewarded and native ads with the AdMob stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsHelperTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        AdsHelper.interstitialAdId = null;
        AdsHelper.interstitialAd = null;
        AdsHelper.rewardedAd = null;
        AdsHelper.interstitialShowCount = 0;
        AdsHelper.bannerLoadCount = 0;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        idle(); // the app's start fetched its app-open ad
        AdStandIn.reset();
        AdsHelper.initAdIds(activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerHidesContainerOnFailureShowsOnLoadAndStopsAfterFive() {
        FrameLayout container = new FrameLayout(activity);
        // Only the next load fails. The first banner's failure hides the container, and the second
        // load shows it again, with its AdView as child 1 beside the first call's AdView at 0.
        AdStandIn.failNextLoad(3, "no fill");
        AdsHelper.loadBanner(activity, container);
        idle();
        assertEquals(View.GONE, container.getVisibility());
        AdsHelper.loadBanner(activity, container);
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(AdsHelper.bannerAdUnitId, ((AdView) container.getChildAt(1)).getAdUnitId());
        // Four more calls make six in all, yet the container holds five children and is GONE with
        // no idle in between. So the sixth call adds no AdView and hides the container by itself.
        for (int i = 0; i < 4; i++) {
            AdsHelper.loadBanner(activity, container);
        }
        assertEquals(5, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void adViewListenerHidesOnFailureAndShowsOnLoad() {
        AdView adView = new AdView(activity);
        // The listener acts on the AdView it is given rather than on a parent container.
        adView.setAdListener(new AdViewListener(adView, 0));
        AdStandIn.failNextLoad(3, "no fill");
        adView.loadAd(null);
        idle();
        assertEquals(View.GONE, adView.getVisibility());
        adView.loadAd(null);
        idle();
        assertEquals(View.VISIBLE, adView.getVisibility());
    }

    @Test
    public void loadedInterstitialIsShownCountedAndTheNextOneLoaded() {
        // A one-slot array lets the anonymous callback record the show, because it can only
        // capture effectively final locals.
        final boolean[] shown = new boolean[1];
        FullScreenContentCallback callback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shown[0] = true;
            }
        };
        AdsHelper.loadInterstitial(activity);
        idle();
        InterstitialAd first = AdsHelper.interstitialAd;
        assertEquals(AdsHelper.interstitialAdId, first.getAdUnitId());

        AdsHelper.showInterstitial(activity, callback);
        idle();
        assertTrue(shown[0] && first.shown);
        assertEquals(1, AdsHelper.interstitialShowCount);
        assertNotNull(AdsHelper.interstitialAd);
        // Showing used up the first ad and started a new load, so after idling a different loaded
        // instance sits in interstitialAd.
        assertNotSame(first, AdsHelper.interstitialAd);
    }

    @Test
    public void interstitialIsKeptOnlyUnderTheCapAndMissingAdStillStartsALoad() {
        // At a show count of 12, showInterstitial shows nothing and leaves the count alone. It
        // still issues one load request, whose result is not kept.
        AdsHelper.interstitialShowCount = 12;
        AdsHelper.showInterstitial(activity, null);
        assertEquals(12, AdsHelper.interstitialShowCount);
        assertEquals(1, AdStandIn.loadRequests);
        idle();
        assertNull(AdsHelper.interstitialAd);

        // At 11 the loaded ad is kept. A failing load afterwards clears the stored ad instead of
        // leaving the old one in place.
        AdsHelper.interstitialShowCount = 11;
        AdsHelper.loadInterstitial(activity);
        idle();
        assertNotNull(AdsHelper.interstitialAd);
        AdStandIn.failNextLoad(3, "no fill");
        AdsHelper.loadInterstitial(activity);
        idle();
        assertNull(AdsHelper.interstitialAd);
    }

    @Test
    public void rewardedLoadsWithItsCallbackUnlessInAppAdsAreOff() {
        FullScreenContentCallback callback = new FullScreenContentCallback() {
        };
        AdsHelper.loadRewarded(activity, callback);
        idle();
        assertEquals(AdsHelper.rewardedAdId, AdsHelper.rewardedAd.getAdUnitId());
        assertSame(callback, AdsHelper.rewardedAd.getFullScreenContentCallback());

        AdsHelper.rewardedAd = null;
        // commit writes the preference synchronously, so loadRewarded sees "yyy" at once. With
        // that value no request is made at all, and loadRequests stays at the one from the first
        // load.
        activity.getSharedPreferences("whatsapp_pref", 0).edit().putString("inappads", "yyy").commit();
        AdsHelper.loadRewarded(activity, callback);
        idle();
        assertNull(AdsHelper.rewardedAd);
        assertEquals(1, AdStandIn.loadRequests);
    }

    @Test
    public void nativeAdFillsTheLayoutHidesMissingPartsAndReplacesTheOldOne() {
        FrameLayout container = new FrameLayout(activity);
        ColorDrawable icon = new ColorDrawable(0xff00ff00);
        // Price and advertiser are passed as null, so their views are expected INVISIBLE, while
        // the other parts carry the given text, icon and rating.
        NativeAd ad = new NativeAd("Head", "Body", "Install", icon, null, "Play", 4.5, null,
                new MediaContent(new VideoController(false)));
        AdStandIn.setNextNativeAd(ad);
        AdsHelper.loadNative(activity, container);
        idle();
        NativeAdView view = (NativeAdView) container.getChildAt(0);
        assertSame(ad, view.getNativeAd());
        assertEquals("Head", ((TextView) view.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Body", ((TextView) view.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Install", ((TextView) view.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals("Play", ((TextView) view.findViewById(R.id.ad_store)).getText().toString());
        assertSame(icon, ((ImageView) view.findViewById(R.id.ad_app_icon)).getDrawable());
        assertEquals(4.5f, ((RatingBar) view.findViewById(R.id.ad_stars)).getRating(), 0.01f);
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ad_price).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ad_advertiser).getVisibility());

        // With no native ad queued, the next load yields one with a body but no icon. The
        // container still holds one child, the new view replacing the old, and the missing icon is
        // GONE rather than INVISIBLE.
        AdsHelper.loadNative(activity, container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(View.GONE, container.getChildAt(0).findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.VISIBLE, container.getChildAt(0).findViewById(R.id.ad_body).getVisibility());
    }
}
