/*
 * Exercises the Home tab fragment inside MainActivity under Robolectric. Before each test the
 * static ad state is cleared and the activity is built and resumed. The DownloadMainFragment is
 * then taken from the fragment manager, so tests reach its views through its binding. Tests click
 * views, feed JSON replies straight to DownloadResponseHandler or script the web view's
 * page-finished and JavaScript callbacks. They then check the toasts, dialogs, started intents and
 * requests queued in the shadow DownloadManager. The helpers drain or advance the main looper,
 * read queued requests as text, lay out lists to reach their rows and poll for results that arrive
 * later.
 */
package com.download.allvideoshamel.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.*;
import android.os.Looper;
import android.view.View;
import android.webkit.*;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.AdsHelper;
import app.raltabex.*;
import app.ui.DialogActionListener;
import app.ui2.FragmentBinding;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.InstagramLoginActivity;
import com.download.allvideoshamel.activities.MainActivity;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview;
import com.download.allvideoshamel.webservices.DownloadVideosMain;
import com.google.android.gms.ads.AdStandIn;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

/** The Home tab inside MainActivity, its Instagram / Facebook flows, trays, buttons and ads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Kept so tests can pause and resume the activity, which is what makes the fragment look at
     * the clipboard again.
     */
    ActivityController<MainActivity> ctl;
    MainActivity act;
    DownloadMainFragment f;
    FragmentBinding b;

    @Before
    public void open() {
        // The ad fields are static and would otherwise keep a loaded ad or a show count from an
        // earlier test.
        AdStandIn.reset();
        AdsHelper.rewardedAd = null;
        AdsHelper.interstitialAd = null;
        AdsHelper.interstitialShowCount = 0;
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        act = ctl.get();
        idle();
        // If no DownloadMainFragment is attached, f stays null and reading its binding below
        // throws.
        for (Object o : act.getSupportFragmentManager().getFragments()) {
            if (o instanceof DownloadMainFragment) {
                f = (DownloadMainFragment) o;
            }
        }
        b = f.binding;
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static void idleFor(long s) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s)); }

    /**
     * Polls at most 500 times, idling the looper and sleeping 20 ms each pass, so results posted
     * back to the main thread get delivered; about 10 seconds pass before it fails.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            idle();
            Thread.sleep(20);
        }
    }

    ShadowDownloadManager dm() { return shadowOf((DownloadManager) act.getSystemService(Context.DOWNLOAD_SERVICE)); }

    /**
     * Gives the i-th queued request as its uri, a space, then its title; titles carrying a number
     * are checked by pattern.
     */
    String dl(int i) {
        ShadowDownloadManager.ShadowRequest r = shadowOf(dm().getRequest(i));
        return r.getUri() + " " + r.getTitle();
    }

    String toast() { return ShadowToast.getTextOfLatestToast(); }

    String s(int id) { return act.getString(id); }

    void clip(String text) {
        ((ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("l", text));
    }

    /**
     * Measures and lays out at exactly 1000 by 4000 px, since a RecyclerView has no child views
     * until laid out; only rows that fit in that height come back.
     */
    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    /** The page tells its client it finished loading. */
    void finished(ShadowWebView w) { w.getWebViewClient().onPageFinished(b.webView, w.getLastLoadedUrl()); }

    static String text(View row, int id) { return ((TextView) row.findViewById(id)).getText().toString(); }

    @Test
    public void buttonsOfTheHomeTab() throws Exception {
        assertTrue(f.isResumed());
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) act.findViewById(R.id.viewpager)).getCurrentItem());
        // Pairs each button with the toast it gives on a fresh tab with nothing typed, copied or
        // signed in; the toast is reset before each click so the latest one comes from that click.
        Object[][] toasts = {{b.downloadButton, R.string.home_enter_link}, {b.pasteButton, R.string.home_clipboard_empty},
                {b.instaStoriesButton, R.string.home_login_message}, {b.fbStoriesButton, R.string.home_fb_login_first},
                {b.usernameStoriesButton, R.string.home_enter_username}, {b.instaLogoutButton, R.string.home_logged_out},
                {b.fbLogoutButton, R.string.home_logged_out}};
        for (Object[] row : toasts) {
            ShadowToast.reset();
            ((View) row[0]).performClick();
            assertEquals(s((Integer) row[1]), toast());
        }
        // Signed in to both sites, the logout buttons end both sessions.
        CookieManager.getInstance().setCookie(DownloadMainFragment.INSTAGRAM, "sessionid=s1");
        CookieManager.getInstance().setCookie(DownloadMainFragment.FACEBOOK, "c_user=42");
        assertTrue(DownloadMainFragment.isLoggedIn(DownloadMainFragment.INSTAGRAM) && DownloadMainFragment.isLoggedIn(DownloadMainFragment.FACEBOOK));
        b.instaLogoutButton.performClick();
        b.fbLogoutButton.performClick();
        assertFalse(DownloadMainFragment.isLoggedIn(DownloadMainFragment.INSTAGRAM) || DownloadMainFragment.isLoggedIn(DownloadMainFragment.FACEBOOK));
        // A click id the listener has no case for, here 99, falls through to the not-supported
        // toast.
        new FragmentClickListener(f, 99).onClick(null);
        assertEquals(s(R.string.home_not_supported), toast());
        ShadowActivity sa = shadowOf(act);
        // Each of the nine site buttons opens the address in the third column of its SITES row.
        for (int i = 0; i < 9; i++) {
            b.siteButtons[i].performClick();
            assertEquals(DownloadMainFragment.SITES[i][2], sa.getNextStartedActivity().getDataString());
        }
        b.instaLoginButton.performClick();
        assertEquals(InstagramLoginActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        clip("https://example.com/v");
        b.pasteButton.performClick();
        assertEquals("https://example.com/v", b.urlInput.getText().toString());
        b.downloadButton.performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_download_video));
        b.clearButton.performClick();
        assertEquals("", b.urlInput.getText().toString());
        b.howToButton.performClick();
        AlertDialog how = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking row 2 of the how-to list opens the same address as site button 2.
        how.getListView().performItemClick(null, 2, 2); // DialogItemClickListener 0
        assertEquals(DownloadMainFragment.SITES[2][2], sa.getNextStartedActivity().getDataString());
        // Closing the how-to dialog with its positive button leaves the pasted link in the input.
        b.howToButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://example.com/v", b.urlInput.getText().toString());

        // A link typed without a scheme gets https://; a TikTok link offers its web-view screens.
        b.urlInput.setText("www.tiktok.com/@a/video/1");
        b.downloadButton.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        Intent method1 = sa.getNextStartedActivity();
        assertEquals(TikTokDownloadCloudBypassWebview.class.getName(), method1.getComponent().getClassName());
        assertEquals("https://www.tiktok.com/@a/video/1", method1.getStringExtra("link"));
        // An Uptostream link is resolved through its stream endpoint while the progress shows.
        b.urlInput.setText("https://uptostream.com/abcdefghijkl");
        b.downloadButton.performClick();
        assertTrue(DownloadVideosMain.dialog instanceof android.app.ProgressDialog && DownloadVideosMain.dialog.isShowing());
        // The host cannot be reached from here: its reply is awaited so it does not reach a later test.
        for (int i = 0; i < 500 && DownloadVideosMain.dialog.isShowing(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void dialogsOfTheHomeTab() {
        ShadowActivity sa = shadowOf(act);
        b.urlInput.setText("https://www.instagram.com/p/abc/");
        // A post link first brings up a two-button prompt: the second button closes it and opens
        // the login screen, while the first loads the page through a PageLoadClient behind a
        // progress dialog whose cancel button closes it.
        b.downloadButton.performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.confirm_second).performClick(); // DialogClickListener 1
        assertFalse(login.isShowing());
        assertEquals(InstagramLoginActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        b.downloadButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_first).performClick(); // DialogClickListener 0
        assertTrue(shadowOf(b.webView).getWebViewClient() instanceof PageLoadClient);
        assertTrue(f.progressDialog.isShowing());
        f.progressDialog.findViewById(R.id.progress_cancel).performClick(); // OptionClickListener 4
        assertFalse(f.progressDialog.isShowing());

        b.urlInput.setText("");
        // With the input empty, a link on the clipboard is offered when the fragment resumes; once
        // dismissed, the same clip is not offered again, but a new clip is.
        clip("https://example.com/c");
        ctl.pause().resume();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.confirm_second).performClick(); // ViewDialogClickListener 1
        assertFalse(offer.isShowing());
        ctl.pause().resume();
        assertSame(offer, ShadowDialog.getLatestDialog());
        clip("https://example.com/d");
        ctl.pause().resume();
        // Accepting the offer fills the input and goes straight to the download-method dialog,
        // which the main download action then closes.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_first).performClick(); // ViewDialogClickListener 0
        assertEquals("https://example.com/d", b.urlInput.getText().toString());
        Dialog methods = ShadowDialog.getLatestDialog();
        assertNotNull(methods.findViewById(R.id.btn_download_video));
        DialogActionListener.DOWNLOAD_MAIN_ACTION.onClick(methods, 0);
        assertFalse(methods.isShowing());

        // Tapping one row queues that item under an Instagram_story_ title; the all button queues
        // every item under the user name, a number and the item index, keeping each item's own
        // extension, so the photo gets .png.
        Dialog story = f.showStoryOptions("alice", Arrays.asList(new models.DownloadItem("Video 1", "https://cdn.test/s.mp4", ".mp4"),
                new models.DownloadItem("Photo 2", "https://cdn.test/p.jpg", ".png")));
        rows(story.findViewById(R.id.dialog_options_list)).get(0).performClick(); // OptionClickListener 3
        assertTrue(dl(0).matches("https://cdn.test/s.mp4 Instagram_story_\\d+\\.mp4"));
        story.findViewById(R.id.dialog_options_all).performClick(); // ActionClickListener 0
        assertFalse(story.isShowing());
        assertTrue(dl(1).matches("https://cdn.test/s.mp4 alice_story_\\d+_0\\.mp4"));
        assertTrue(dl(2).matches("https://cdn.test/p.jpg alice_story_\\d+_1\\.png"));
        assertEquals(s(R.string.don_start), toast());
    }

    @Test
    public void signedInPostReplyDownloadsEachMedia() throws Exception {
        // Mode 0 reads post replies. The carousel, media_type 8, expands to its children; a video
        // takes its first video_versions url and an image its first candidate. Titles join the
        // user name with the file name minus its query: v1.mp4?x=1 under alice gives alicev1.mp4
        // and p2.jpg gives alicep2.png, while the queued uri keeps ?x=1.
        DownloadResponseHandler h = new DownloadResponseHandler(f, 0);
        f.showMyDialogFrag();
        h.onResponse(new JSONObject("{items:[{media_type:8,user:{username:'alice'},carousel_media:[{media_type:2,video_versions:[{url:'https://cdn.test/v1.mp4?x=1'}]},"
                + "{media_type:1,image_versions2:{candidates:[{url:'https://cdn.test/p2.jpg'}]}}]}]}"));
        h.onResponse(new JSONObject("{items:[{media_type:2,user:{username:'bob'},video_versions:[{url:'https://cdn.test/v3.mp4'}]}]}"));
        assertEquals("https://cdn.test/v1.mp4?x=1 alicev1.mp4", dl(0));
        assertEquals("https://cdn.test/p2.jpg alicep2.png", dl(1));
        assertEquals("https://cdn.test/v3.mp4 bobv3.mp4", dl(2));
        assertFalse(f.progressDialog.isShowing());
        // An empty items list and a network error both close the progress dialog and toast the
        // failure string, queueing nothing more.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            f.showMyDialogFrag();
            if (i == 0) h.onResponse(new JSONObject("{items:[]}"));
            else h.onError(new com.androidnetworking.error.ANError("x"));
            assertFalse(f.progressDialog.isShowing());
            assertEquals(s(R.string.somthing), toast());
        }
        assertEquals(3, dm().getRequestCount());
    }

    @Test
    public void webPageFlowSubmitsOnceScansAndDownloadsEachLinkOnce() {
        // The first page finish injects script that puts the quoted link into the page's field;
        // the callback passed with it is the submit step.
        f.startInstagramWebFlow("https://www.instagram.com/p/abc/", "p");
        ShadowWebView w = shadowOf(b.webView);
        finished(w);
        assertTrue(w.getLastEvaluatedJavascript().contains("ell.value =" + JSONObject.quote("https://www.instagram.com/p/abc/") + ";"));
        ValueCallback<String> submit = w.getLastEvaluatedJavascriptCallback();
        submit.onReceiveValue("null");
        // A second finish after submitting evaluates nothing new, so the form is submitted only
        // once.
        finished(w);
        assertSame(submit, w.getLastEvaluatedJavascriptCallback());
        // Three seconds later a scan over the page's anchors runs; its reply is one string of
        // links joined by @_@.
        idleFor(3);
        assertTrue(w.getLastEvaluatedJavascript().contains("getElementsByTagName('a')"));
        w.getLastEvaluatedJavascriptCallback().onReceiveValue("\"https://scontent.x/v.mp4@_@https://example.com/o.jpg@_@"
                + "https://scontent.x/p.jpg@_@https://cdninstagram.x/q.jpg@_@https://scontent.x/v.mp4\"");
        idleFor(60);
        // Of the five links the example.com one is dropped and the repeated v.mp4 is queued once,
        // leaving three; titles take Instagram_instagram_, a number, the file name and then its
        // extension again.
        assertEquals(3, dm().getRequestCount());
        assertTrue(dl(0).matches("https://scontent.x/v.mp4 Instagram_instagram_\\d+_v.mp4.mp4"));
        assertTrue(dl(1).matches("https://scontent.x/p.jpg Instagram_instagram_\\d+_p.jpg.jpg"));
        assertTrue(dl(2).startsWith("https://cdninstagram.x/q.jpg "));
        assertFalse(f.progressDialog.isShowing());
        assertNull(toast());
    }

    @Test
    public void usernameVariantAndWebPageErrors() throws Exception {
        // A username with @ runs the stories flow through LoginWebViewClient, and the injected
        // script fills in the name without the @.
        b.urlInput.setText("@bob");
        b.usernameStoriesButton.performClick();
        ShadowWebView w = shadowOf(b.webView);
        WebViewClient login = w.getWebViewClient();
        assertTrue(login instanceof LoginWebViewClient);
        finished(w);
        assertTrue(w.getLastEvaluatedJavascript().contains("ell[0].value =\"bob\";"));
        w.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        idleFor(3);
        // The repeated s.mp4 is dropped; titles here are the user name, instagram, a number and
        // the extension, with no file name.
        w.getLastEvaluatedJavascriptCallback().onReceiveValue("\"https://scontent.x/s.mp4@_@https://scontent.x/s.mp4@_@https://scontent.x/i.jpg\"");
        idleFor(60);
        assertTrue(dl(0).matches("https://scontent.x/s.mp4 bob_instagram_\\d+\\.mp4"));
        assertTrue(dl(1).matches("https://scontent.x/i.jpg bob_instagram_\\d+\\.jpg"));
        assertEquals(2, dm().getRequestCount());
        assertNull(toast());

        f.startInstagramWebFlow("https://www.instagram.com/reel/abc/", "reel");
        WebViewClient page = w.getWebViewClient();
        finished(w);
        w.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        idleFor(40); // no links after every pass
        // A reel page whose scans keep returning nothing ends within those 40 s with the failure
        // toast and the progress dialog closed.
        assertEquals(s(R.string.somthing), toast());
        assertFalse(f.progressDialog.isShowing());
        // Both web-view clients answer google.com requests with an empty body and leave other
        // hosts to load normally; a load error gives the failure toast and closes progress.
        for (WebViewClient c : new WebViewClient[]{page, login}) {
            assertEquals(-1, c.shouldInterceptRequest(b.webView, "https://www.google.com/x").getData().read());
            assertNull(c.shouldInterceptRequest(b.webView, "https://cdn.test/a.js"));
            ShadowToast.reset();
            f.showMyDialogFrag();
            c.onReceivedError(b.webView, -2, "offline", "https://x.test");
            assertEquals(s(R.string.somthing), toast());
            assertFalse(f.progressDialog.isShowing());
        }
    }

    @Test
    public void storyTraysListFilterAndTap() throws Exception {
        // A tray without user falls back to owner; carol's tray with media_count 0 stays in the
        // adapter but binds as an empty row with no click listener.
        f.showInstagramTrays(new JSONObject("{tray:[{id:'1',media_count:2,user:{username:'alice',full_name:'Alice A',profile_pic_url:'https://p.test/a.jpg'}},"
                + "{id:'2',media_count:1,owner:{username:'bob'}},{id:'3',media_count:0,user:{username:'carol'}}]}"));
        List<View> rows = rows(b.storyRecyclerView);
        assertEquals("alice", text(rows.get(0), R.id.rec_item_username));
        assertEquals("Alice A", text(rows.get(0), R.id.rec_user_fullname));
        assertEquals("bob", text(rows.get(1), R.id.rec_item_username));
        assertNotEquals("carol", text(rows.get(2), R.id.rec_item_username));
        final List<String> tapped = new ArrayList<>();
        f.storyUsersListAdapter.storyListener = (pos, tray) -> tapped.add(pos + " " + tray.getId());
        // The listener gets the row position and the tray id, here 1 and 2.
        rows.get(1).findViewById(R.id.rec_item_relativelative_layot).performClick();
        assertEquals(Arrays.asList("1 2"), tapped);
        // The filtered list arrives later, hence await; matching ignores case, so ALI keeps only
        // alice, and StoryFilterTask run with no query brings all three back.
        b.searchInsta.setQuery("ALI", false);
        await(() -> f.storyUsersListAdapter.getItemCount() == 1);
        assertEquals("alice", text(rows(b.storyRecyclerView).get(0), R.id.rec_item_username));
        new StoryFilterTask(f).invoke();
        await(() -> f.storyUsersListAdapter.getItemCount() == 3);
        View recycled = rows(b.storyRecyclerView).get(0); // alice's row shows carol's empty tray
        f.storyUsersListAdapter.bindViewHolder(b.storyRecyclerView.getChildViewHolder(recycled), 2);
        assertEquals("", text(recycled, R.id.rec_item_username));
        assertFalse(recycled.hasOnClickListeners());
    }

    @Test
    public void facebookStoriesGridUsersAndFailures() throws Exception {
        // Mode 1 reads a Facebook story bucket into a three-column grid and hides the progress
        // bar; tapping the video cell queues its browser_native_hd_url under a Facebook_story_
        // title.
        new DownloadResponseHandler(f, 1).onResponse(new JSONObject("{data:{bucket:{unified_stories:{edges:[{node:{id:'s1',attachments:[{media:"
                + "{__typename:'Video',browser_native_hd_url:'https://fb.test/hd.mp4',previewImage:{uri:'https://fb.test/1.jpg'}}}]}},"
                + "{node:{id:'s2',attachments:[{media:{__typename:'Photo',image:{uri:'https://fb.test/2.jpg'}}}]}}]}}}}"));
        assertEquals(3, ((GridLayoutManager) b.storyRecyclerView.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, b.progressBar.getVisibility());
        List<View> grid = rows(b.storyRecyclerView);
        assertEquals(2, grid.size());
        grid.get(0).performClick();
        assertTrue(dl(0).matches("https://fb.test/hd.mp4 Facebook_story_\\d+\\.mp4"));

        // Mode 2 lists story owners other than the signed-in user: the bucket owned by id 100, the
        // me id, is left out, so Zed and Amy remain in reply order and the Facebook search box
        // shows.
        new DownloadResponseHandler(f, 2).onResponse(new JSONObject("{data:{me:{id:'100',name:'Me',profile_picture:{uri:'u'},unified_stories_buckets:{edges:["
                + "{node:{id:'b0',story_bucket_owner:{id:'100',name:'Me'}}},{node:{id:'b1',story_bucket_owner:{id:'200',name:'Zed'}}},"
                + "{node:{id:'b2',story_bucket_owner:{id:'300',name:'Amy'}}}]}}}}"));
        List<View> users = rows(b.storyRecyclerView);
        assertEquals(2, users.size());
        assertEquals("Zed", text(users.get(0), R.id.rec_item_username));
        assertEquals(View.VISIBLE, b.searchFb.getVisibility());
        b.searchFb.setQuery("amy", false);
        await(() -> f.fbuserlistadapter.getItemCount() == 1);

        Object users0 = f.fbuserlistadapter;
        // A reply without data leaves the current user adapter in place.
        new DownloadResponseHandler(f, 2).onResponse(new JSONObject("{}"));
        assertSame(users0, b.storyRecyclerView.getAdapter());
        // For mode 1, an empty reply and a network error both toast Failed to load stories and
        // hide the progress bar.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            b.progressBar.setVisibility(View.VISIBLE);
            if (i == 0) new DownloadResponseHandler(f, 1).onResponse(new JSONObject("{}"));
            else new DownloadResponseHandler(f, 1).onError(new com.androidnetworking.error.ANError("x"));
            assertEquals("Failed to load stories", toast());
            assertEquals(View.GONE, b.progressBar.getVisibility());
        }
    }

    @Test
    public void rewardedDownloadAndAdCallbacks() {
        // Ticking the box loads a rewarded ad; a download then waits, queueing nothing until the
        // looper runs the reward, and the next download uses the next ad.
        b.checkBox.setChecked(true);
        idle();
        assertNotNull(AdsHelper.rewardedAd);
        DownloadMainFragment.startDownload(f, "https://cdn.test/r.mp4");
        assertEquals(0, dm().getRequestCount());
        idle(); // the reward is earned (RewardListener)
        assertTrue(dl(0).matches("https://cdn.test/r.mp4 Instagram_story_\\d+\\.mp4"));
        DownloadMainFragment.startDownload(f, "https://cdn.test/r2.mp4"); // the next row, with the next ad
        idle();
        assertTrue(dl(1).matches("https://cdn.test/r2.mp4 Instagram_story_\\d+\\.mp4"));

        // In modes 0 and 1, an ad that fails to show unticks the box.
        for (int mode = 0; mode < 2; mode++) {
            b.checkBox.setChecked(true);
            new DownloadAdCallback(f, mode).onAdFailedToShowFullScreenContent(null);
            assertFalse(b.checkBox.isChecked());
        }
        AdsHelper.loadInterstitial(act);
        idle();
        ShadowToast.reset();
        // With an interstitial loaded, dismissing in mode 1 toasts R.string.completad, and
        // dismissing in mode 2 requests exactly one more ad load.
        new DownloadAdCallback(f, 1).onAdDismissedFullScreenContent();
        idle();
        assertEquals(s(R.string.completad), toast());
        int loads = AdStandIn.loadRequests;
        new DownloadAdCallback(f, 2).onAdDismissedFullScreenContent();
        assertEquals(loads + 1, AdStandIn.loadRequests);
    }
}
