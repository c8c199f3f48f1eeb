/*
 * Launches MainActivity under Robolectric and checks several parts of the main screen. These are
 * the four-page pager and the bottom bar following each other, the bar's accessibility virtual
 * views, and the auto-scrolling banner slider. It also covers how purchase state sets the in-app
 * ads preference and the subscription button, the refused storage permission, and the dialogs
 * reached from options menu item 1. Test billing results and the purchased flag are static, so
 * they are reset after every test. Helpers idle the main looper after each action so queued work
 * runs before the asserts.
 */
package com.download.allvideoshamel.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.download.allvideoshamel.R;
import com.download.allvideoshamel.fragments.DownloadMainFragment;
import com.smarteist.autoimageslider.SliderView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import app.download.ui.BannerSliderAdapter;
import app.main.AdsHelper;
import app.raltabex.InstaStoryFragment;
import app.raltabex.PlayerFragment;
import app.raltabex.StatusSaverGalleryFragment;
import app.story.ToastUtil;
import me.ibrahimsn.lib.SmoothBottomBar;

/** The main screen's tabs, bottom bar, banner slider, purchases and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void reset() {
        BillingClient.setTestPurchases(null);
        ToastUtil.isPurchased = false;
    }

    private static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a view in the dialog, idles and returns the newest dialog: the one the click opened,
     * or the same dialog if none opened.
     */
    private static Dialog tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void fourPagesAndBottomBarFollowEachOther() {
        MainActivity main = launch();
        ViewPager pager = main.findViewById(R.id.viewpager);
        SmoothBottomBar bar = main.findViewById(R.id.bottomNavBar);
        Class<?>[] pages = {DownloadMainFragment.class, StatusSaverGalleryFragment.class, InstaStoryFragment.class, PlayerFragment.class};
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(pages[i], pager.getAdapter().instantiateItem(pager, i).getClass());
        }
        assertEquals("Audio", bar.getItems().get(3).title);

        // x at 2.5/4 of the width is the middle of the third of four equal slots. A 1000 px bar
        // gives x 625, inside slot 500 to 750, so the pager moves to page 2.
        float x = bar.getWidth() * 2.5f / 4, y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(2, pager.getCurrentItem());

        // The link works the other way too: moving the pager selects the matching bar item.
        pager.setCurrentItem(1);
        assertEquals(1, bar.getItemActiveIndex());
    }

    @Test
    public void bottomBarVirtualViews() {
        MainActivity main = launch();
        SmoothBottomBar bar = main.findViewById(R.id.bottomNavBar);
        AccessibilityNodeProvider provider = bar.getAccessibilityNodeProvider();
        // Four items share the width equally, so virtual view i spans i*slot to (i+1)*slot over
        // the full height. Status, id 1, spans slot to 2*slot.
        int slot = bar.getWidth() / 4;
        assertTrue(slot > 0);
        AccessibilityNodeInfo status = provider.createAccessibilityNodeInfo(1);
        assertEquals("BottomBarItem", status.getClassName());
        assertEquals("Status", status.getContentDescription());
        assertTrue(status.isClickable());
        assertFalse(status.isSelected());
        assertTrue(provider.createAccessibilityNodeInfo(0).isSelected());
        Rect bounds = new Rect();
        status.getBoundsInParent(bounds);
        assertEquals(new Rect(slot, 0, 2 * slot, bar.getHeight()), bounds);

        // A click action on the virtual view acts like a tap: it moves the pager and the
        // selection.
        assertTrue(provider.performAction(1, AccessibilityNodeInfo.ACTION_CLICK, null));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(provider.createAccessibilityNodeInfo(1).isSelected());

        // Touch exploration at the right edge of a bar whose width is not a multiple of the items.
        AccessibilityManager access = (AccessibilityManager) main.getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(access).setEnabled(true);
        shadowOf(access).setTouchExplorationEnabled(true);
        // The bar is laid out 3 px wider than four slots, and the hover is at 4*slot+2. Dividing
        // that x by slot gives 4, one past the last index 3, and the bar must still take the event
        // and return true.
        bar.layout(0, bar.getTop(), 4 * slot + 3, bar.getBottom());
        MotionEvent hover = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 4 * slot + 2, 1, 0);
        hover.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        assertTrue(bar.dispatchGenericMotionEvent(hover));
    }

    @Test
    public void bannerSliderCyclesItsTwoPages() {
        MainActivity main = launch();
        SliderView slider = main.findViewById(R.id.banner_container);
        assertTrue(slider.getSliderAdapter() instanceof BannerSliderAdapter);
        assertEquals(2, slider.getSliderAdapter().getCount());
        assertEquals(0, slider.getCurrentPagePosition());
        // Each scrollTimeInMillis of looper time advances one page, wrapping from the second of
        // the two pages back to the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slider.scrollTimeInMillis));
        assertEquals(1, slider.getCurrentPagePosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slider.scrollTimeInMillis));
        assertEquals(0, slider.getCurrentPagePosition());

        // setupSlider must absorb the exception this view throws, since the test sees none, and
        // hide the view.
        SliderView broken = new SliderView(main, null) {
            @Override
            public void setSliderAdapter(com.smarteist.autoimageslider.SliderViewAdapter adapter) {
                throw new IllegalStateException("no adapter");
            }
        };
        AdsHelper.setupSlider(main, broken, 2);
        assertEquals(View.GONE, broken.getVisibility());
    }

    private static String inAppAds(MainActivity main) {
        return main.getSharedPreferences("whatsapp_pref", 0).getString("inappads", null);
    }

    @Test
    public void unpaidUserKeepsAds() {
        // Preset to true to show that a launch without test purchases sets it back to false and
        // writes "nnn".
        ToastUtil.isPurchased = true;
        MainActivity main = launch();
        assertFalse(ToastUtil.isPurchased);
        assertEquals("nnn", inAppAds(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.subscription_fab).getVisibility());
    }

    @Test
    public void heldPurchasesTurnAdsOff() throws Exception {
        // A pending purchase marks the user as buying but keeps the ads.
        BillingClient.setTestPurchases(Arrays.asList(new Purchase("{\"purchaseState\":4}")));
        MainActivity main = launch();
        assertTrue(ToastUtil.isPurchased);
        assertNull(inAppAds(main));
        assertEquals(View.GONE, main.findViewById(R.id.subscription_fab).getVisibility());

        // A second launch with a purchaseState of 0 writes "yyy" to the same preference.
        BillingClient.setTestPurchases(Arrays.asList(new Purchase("{\"purchaseState\":0}")));
        assertEquals("yyy", inAppAds(launch()));
    }

    @Test
    public void refusedStoragePermissionIsTold() {
        MainActivity main = launch();
        // Answers the permission request made at launch, marking every requested permission as
        // denied, whatever their count.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        assertEquals(main.getString(R.string.permission_needed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuButtons() {
        MainActivity main = launch();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Each pass reopens the menu. Tapping these items in order moves the pager to (i + 1) % 4:
        // 1, 2, 3, then 0 for home.
        int[] tabs = {R.id.menu_status, R.id.menu_stories, R.id.menu_audio, R.id.menu_home};
        for (int i = 0; i < 4; i++) {
            shadowOf(main).clickMenuItem(1);
            Dialog menu = ShadowDialog.getLatestDialog();
            tap(menu, tabs[i]);
            assertFalse(menu.isShowing());
            assertEquals((i + 1) % 4, pager.getCurrentItem());
        }
        shadowOf(main).clickMenuItem(1);
        tap(ShadowDialog.getLatestDialog(), R.id.menu_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must end with the app's store details query.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.download.allvideoshamel"));

        shadowOf(main).clickMenuItem(1);
        Dialog menu = ShadowDialog.getLatestDialog();
        idle();
        View last = menu.findViewById(R.id.menu_statuses); // the dialog scrolls to its last button
        last.requestRectangleOnScreen(new Rect(0, 0, last.getWidth(), last.getHeight()), true);
        assertTrue(last.getGlobalVisibleRect(new Rect()));
        // Closing opens no new dialog, so tap returns the menu itself.
        assertSame(menu, tap(menu, R.id.menu_close));
        assertFalse(menu.isShowing());
    }

    @Test
    public void rateFeedbackAndExitDialogs() {
        MainActivity main = launch();
        shadowOf(main).clickMenuItem(1);
        Dialog rate = tap(ShadowDialog.getLatestDialog(), R.id.menu_rate);
        // Before activity checking is turned on, the rate button starts a market: URI intent.
        tap(rate, R.id.btn_rate_now);
        assertFalse(rate.isShowing());
        assertEquals("market://details?id=com.download.allvideoshamel",
                shadowOf(main).getNextStartedActivity().getDataString());
        // The later and close buttons both just dismiss the rate dialog.
        for (int button : new int[]{R.id.btn_rate_later, R.id.btn_rate_close}) {
            main.showRateDialog();
            rate = ShadowDialog.getLatestDialog();
            tap(rate, button);
            assertFalse(rate.isShowing());
        }

        shadowOf(main).clickMenuItem(1);
        AlertDialog feedback = (AlertDialog) tap(ShadowDialog.getLatestDialog(), R.id.menu_feedback);
        // The negative button, reached through the menu, and the positive button, after a direct
        // showFeedbackDialog call, both just dismiss.
        feedback.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(feedback.isShowing());

        main.showFeedbackDialog();
        main.feedbackDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(main.feedbackDialog.isShowing());

        // Without a store app the rate button opens the store's web page.
        shadowOf(main.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=com.download.allvideoshamel";
        // A ResolveInfo naming a browser activity, registered for the exact ACTION_VIEW intent on
        // the web URL.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(main).clickMenuItem(1);
        Dialog exit = tap(ShadowDialog.getLatestDialog(), R.id.menu_exit);
        tap(exit, R.id.btn_exit_rate);
        assertFalse(exit.isShowing());
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
        main.showExitDialog();
        exit = ShadowDialog.getLatestDialog();
        tap(exit, R.id.btn_exit_stay);
        // Stay dismisses without finishing. Back then reopens the exit dialog, and yes finishes
        // the activity.
        assertFalse(exit.isShowing() || main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        tap(exit, R.id.btn_exit_yes);
        assertTrue(main.isFinishing());
    }
}
