package jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.*;
import android.content.pm.*;
import android.net.Uri;
import android.view.View;
import android.webkit.*;
import android.widget.*;
import app.gartatra.JsBridge;
import app.jsbridge.*;
import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.MainActivity;
import com.download.allvideoshamel.activities.TikTokDownloadWebview;
import com.download.allvideoshamel.extraFeatures.*;
import com.download.allvideoshamel.facebookstorysaver.FacebookPrivateWebview;
import com.download.allvideoshamel.fragments.DownloadMainFragment;
import com.download.allvideoshamel.tiktok_methods.*;
import com.download.allvideoshamel.webservices.DownloadVideosMain;
import host.FromSplash;
import java.time.Duration;
import org.json.JSONObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Web-view downloaders, their clients and the JS bridges. */
@RunWith(RobolectricTestRunner.class)
public class WebViewDownloadersTest {
    /**
     * The link typed into the Home tab for TikTok screens and passed as the "link" extra to
     * screens opened directly.
     */
    static final String LINK = "https://www.tiktok.com/@a/video/1";

    /**
     * The link typed into the Home tab when the screen belongs to the Facebook method list.
     */
    static final String FB_LINK = "https://www.facebook.com/watch/?v=1";

    /**
     * A TikTok or Facebook screen as the Home tab opens it: the link is downloaded and the screen
     * picked from the offered methods. The features menu's screens are built with the link.
     */
    MainActivity main;

    <T extends Activity> T open(Class<T> c) {
        // A screen's position in its method list is also its row in the method dialog; indexOf
        // gives −1 when the class is not in that list.
        int tiktok = List.of(DownloadVideosMain.TIKTOK_SCREENS).indexOf(c);
        int facebook = List.of(DownloadVideosMain.FACEBOOK_SCREENS).indexOf(c);
        if (tiktok < 0 && facebook < 0) {
            // A class in neither list is opened directly with the link as its "link" intent extra.
            return Robolectric.buildActivity(c, new Intent().putExtra("link", LINK)).setup().get();
        }
        // The main activity is created once per test, with storage permissions granted first, and
        // reused by later calls such as the loop over bypass screens.
        if (main == null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.storagePermissions());
            main = FromSplash.main();
        }
        // The Home tab is found among the main activity's fragments by its type.
        DownloadMainFragment home = (DownloadMainFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DownloadMainFragment).findFirst().get();
        home.binding.urlInput.setText(tiktok >= 0 ? LINK : FB_LINK);
        home.binding.downloadButton.performClick();
        // For a class in only one list the other index is −1, so max picks the real row; for
        // example tiktok = 2 and facebook = −1 gives row 2.
        int method = Math.max(tiktok, facebook);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, method, method);
        return FromSplash.next(main);
    }

    /**
     * Advances the main looper's clock by ms and runs the tasks that fall due; idle(0) runs only
     * what is already due.
     */
    static void idle(long ms) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    /**
     * True when any log line for the tag has exactly this message.
     */
    static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test public void tikTokWebviewProgressHtmlBridgeAndDownloadButton() throws Exception {
        TikTokWebview t = open(TikTokWebview.class);
        WebView view = t.binding.webView;
        ShadowWebView w = shadowOf(view);
        assertEquals(LINK, w.getLastLoadedUrl());
        ProgressBar bar = (ProgressBar) t.binding.secondaryView;
        // Progress 100 hides the bar, and any lower value shows it with that value.
        w.getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, bar.getVisibility());
        w.getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());

        w.getWebViewClient().onPageFinished(view, LINK);
        // A finished page makes the screen inject SHOW_HTML_SCRIPT.
        assertEquals(TikTokWebview.SHOW_HTML_SCRIPT, w.getLastEvaluatedJavascript());
        // The bridge is called from another thread, as a WebView calls JS interfaces. Its result
        // reaches the screen only when the main looper runs, which is why the view is still hidden
        // until idle(0).
        Thread js = new Thread(() -> ((JsBridge) w.getJavascriptInterface("HtmlViewer")).showHTML(LINK, "<html>1</html>"));
        js.start();
        js.join();
        assertEquals(View.GONE, t.binding.primaryView.getVisibility()); // shown on the UI thread
        idle(0);
        // The HTML the bridge sent is stored on the screen once the main looper runs.
        assertEquals("<html>1</html>", t.lastHtml);
        assertEquals(View.VISIBLE, t.binding.primaryView.getVisibility());

        t.binding.primaryView.performClick(); // ActivityClickListener 6: no video yet
        w.getDownloadListener().onDownloadStart("http://127.0.0.1:9/p.mp4", "", "", "video/mp4", 1); // ignored
        // Neither the early tap nor the download listener queued a download on this screen.
        assertTrue(Loopback.downloads().isEmpty());
        // A loaded .mp4 resource becomes the video to save, so the next tap queues it as
        // TikTokWeb_<digits>.mp4.
        w.getWebViewClient().onLoadResource(view, "http://127.0.0.1:9/v.mp4");
        t.binding.primaryView.performClick();
        assertTrue(Loopback.downloads().get(0).matches("TikTokWeb_\\d+\\.mp4 http://127.0.0.1:9/v.mp4"));
    }

    @Test public void tikTokDownloadWebviewSavesPollsAndOpensTikTok() {
        TikTokDownloadWebview d = open(TikTokDownloadWebview.class);
        // With activity checking on, starting an intent that nothing resolves throws, which sends
        // the open-app button down its "not installed" path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowWebView w = shadowOf(d.webView);
        w.getDownloadListener().onDownloadStart("http://127.0.0.1:9/t.mp4", "", "", "video/mp4", 1);
        // Unlike the previous screen, this screen's download listener saves directly, as
        // Tiktok_video_<digits>.mp4.
        assertTrue(Loopback.downloads().get(0).matches("Tiktok_video_\\d+\\.mp4 http://127.0.0.1:9/t.mp4"));

        w.getWebViewClient().onPageFinished(d.webView, d.pageUrl);
        // The script carries the link as a JSON-quoted string, so quotes and backslashes in the
        // link are escaped.
        assertTrue(w.getLastEvaluatedJavascript().contains(JSONObject.quote(LINK))); // the link is typed into the page
        w.getLastEvaluatedJavascriptCallback().onReceiveValue("\"ok\""); // ValueCallbackHandler 0
        // The callback's raw value, quotes included, is logged under the screen's tag.
        assertTrue(logged(d.tag, "binding.progressBar reciveing data \"ok\""));
        idle(2000); // WebViewPoller
        // After two seconds a polling script runs that reads the href of the page's sixth anchor
        // (index 5).
        assertTrue(w.getLastEvaluatedJavascript().contains("getElementsByTagName('a')[5]"));
        ValueCallback<String> poll = w.getLastEvaluatedJavascriptCallback();
        // A "null" result keeps polling, with handler message 0 still queued.
        poll.onReceiveValue("null");
        assertTrue(d.handler.hasMessages(0)); // still polling
        // A quoted URL result loads that URL and removes the pending poll.
        poll.onReceiveValue("\"http://127.0.0.1:9/dl\"");
        assertEquals("http://127.0.0.1:9/dl", w.getLastLoadedUrl());
        assertFalse(d.handler.hasMessages(0));

        d.findViewById(R.id.btnOpenApp).performClick(); // ActivityClickListener 4, TikTok missing
        assertEquals("Tiktok not Installed", ShadowToast.getTextOfLatestToast());
        // The intent is registered with the package manager so it now resolves; filterEquals then
        // compares its action, data and package with the started intent.
        Intent tiktok = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tiktok.com/")).setPackage("com.zhiliaoapp.musically");
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "com.zhiliaoapp.musically";
        ri.activityInfo.name = "Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(tiktok, ri);
        d.findViewById(R.id.btnOpenApp).performClick();
        assertTrue(tiktok.filterEquals(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    @Test public void cloudBypassScreensLogPageResultsAndOpenAppButtonsToast() {
        for (Class<? extends CloudBypassWebviewActivity> c : List.of(TikTokDownloadCloudBypassWebview.class,
                TikTokDownloadCloudBypassWebview_method_2.class, TikTokDownloadCloudBypassWebview_method_3.class,
                TikTokDownloadCloudBypassWebview_method_4.class, TikTokDownloadCloudBypassWebview_method_5.class,
                TikTokDownloadCloudBypassWebview_method_6.class, TikTokDownloadCloudBypassWebview_method_7.class,
                FacebookDownloadCloudBypassWebview_method_2.class)) {
            CloudBypassWebviewActivity s = open(c);
            // Activity checking makes the open-app button's start fail when nothing resolves its
            // intent, so the button toasts.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            ShadowWebView w = shadowOf(s.webView);
            assertEquals(s.pageUrl, w.getLastLoadedUrl());
            w.getWebViewClient().onPageFinished(s.webView, s.pageUrl);
            idle(3000); // method 1 reads the page later (BypassPageTask)
            // A screen with a negative resultCode is expected to inject no script after the page
            // loads.
            if (s.resultCode < 0) {
                assertNull(c.getSimpleName(), w.getLastEvaluatedJavascript());
            } else {
                // The other screens inject a script with the JSON-quoted link and log the raw
                // callback value under their tag.
                assertTrue(w.getLastEvaluatedJavascript().contains(JSONObject.quote(s.link)));
                w.getLastEvaluatedJavascriptCallback().onReceiveValue("\"r\"");
                assertTrue(c.getSimpleName(), logged(s.tag, "binding.progressBar reciveing data \"r\""));
            }
            View button = s.findViewById(R.id.btnOpenApp);
            // A negative openAppCode means the screen hides its open-app button.
            if (s.openAppCode < 0) {
                assertEquals(View.GONE, button.getVisibility());
            } else {
                // The toast is reset so a toast left from the previous screen cannot satisfy this
                // screen's check.
                ShadowToast.reset();
                button.performClick(); // ActivityClickListener 7-13
                assertEquals(c.getSimpleName(), "Tiktok not Installed", ShadowToast.getTextOfLatestToast());
            }
            // The class name serves as the console text, which makes each screen's log line
            // unique.
            w.getWebChromeClient().onConsoleMessage(new ConsoleMessage(c.getName(), "p", 1, ConsoleMessage.MessageLevel.LOG));
            assertTrue(logged("CustomClient", c.getName())); // ConsoleLogClient
        }
    }

    @Test public void facebookMethod1PollsAndDownloadsFirstHttpLinkOnce() {
        FacebookDownloadCloudBypassWebview_method_1 f = open(FacebookDownloadCloudBypassWebview_method_1.class);
        ShadowWebView w = shadowOf(f.webView);
        // The progress dialog is already showing when the screen opens.
        assertTrue(f.progressDialog.isShowing());
        w.getWebViewClient().onPageFinished(f.webView, f.pageUrl);
        w.getLastEvaluatedJavascriptCallback().onReceiveValue("\"x\""); // ValueCallbackHandler 1
        assertTrue(logged(f.tag, "binding.progressBar reciveing data \"x\""));
        idle(2000); // BypassLinkPoller
        // The poll evaluates VIDEO_LINK_SCRIPT.
        assertEquals(CloudBypassWebviewActivity.VIDEO_LINK_SCRIPT, w.getLastEvaluatedJavascript());
        ValueCallback<String> poll = w.getLastEvaluatedJavascriptCallback();
        // A "null" result keeps the screen open and polling.
        poll.onReceiveValue("null");
        assertFalse(f.isFinishing());
        // The first http link is downloaded as Facebook_<digits>.mp4, the dialog is closed and the
        // screen finishes. The same link arriving a second time adds no second download.
        poll.onReceiveValue("\"http://127.0.0.1:9/f.mp4\"");
        poll.onReceiveValue("\"http://127.0.0.1:9/f.mp4\"");
        List<String> d = Loopback.downloads();
        assertEquals(1, d.size());
        assertTrue(d.get(0).matches("Facebook_\\d+\\.mp4 http://127.0.0.1:9/f.mp4"));
        assertFalse(f.progressDialog.isShowing());
        assertTrue(f.isFinishing());
    }

    @Test public void facebookPrivateSaveDialogDownloadsUnderTypedName() {
        FacebookPrivateWebview p = open(FacebookPrivateWebview.class);
        // The screen loads HOME_URL, not the typed link.
        assertEquals(FacebookPrivateWebview.HOME_URL, shadowOf(p.webView).getLastLoadedUrl());
        // A loaded video resource opens a dialog whose view is an EditText for the file name.
        shadowOf(p.webView).getWebViewClient().onLoadResource(p.webView, "http://127.0.0.1:9/fb.mp4");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("my clip");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // MultiActionClickListener 0
        // Runs the download the button posted to the main thread.
        idle(0);
        // The typed name gets ".mp4" appended and is used as the file name.
        assertEquals(List.of("my clip.mp4 http://127.0.0.1:9/fb.mp4"), Loopback.downloads());
        shadowOf(p.webView).getWebViewClient().onLoadResource(p.webView, "http://127.0.0.1:9/fb2.mp4");
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("  ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(Loopback.downloads().get(1).matches("Facebook_\\d+\\.mp4 http://127.0.0.1:9/fb2.mp4"));
    }

    @Test public void earningPageProgressAndJsBridgesPostToMainThread() throws Exception {
        EarningAppWebviewActivity e = open(EarningAppWebviewActivity.class);
        ProgressBar bar = (ProgressBar) e.binding.primaryView;
        // For 30, 100 and then 10, the bar is hidden only at 100; it ends visible and holds the
        // last value, 10.
        for (int p : new int[]{30, 100, 10}) {
            shadowOf(e.binding.webView).getWebChromeClient().onProgressChanged(e.binding.webView, p);
            assertEquals(p == 100 ? View.GONE : View.VISIBLE, bar.getVisibility());
        }
        assertEquals(10, bar.getProgress());

        // The bridges are called from another thread, as a page would call them, and each posts
        // its log to the main thread.
        Thread js = new Thread(() -> {
            new JsMessageBridge().fuck("hi");
            new JsResultBridge().result("/x.mp4");
            new JsResultBridge().error();
        });
        js.start();
        js.join();
        // Nothing has been logged yet, because the posted work waits for the main looper.
        assertFalse(logged("JsMessageBridge", "message: hi"));
        idle(0);
        assertTrue(logged("JsMessageBridge", "message: hi"));
        assertTrue(logged("JsResultBridge", "result: /x.mp4"));
        // error() logs a fixed message under the JsResultBridge tag.
        assertTrue(logged("JsResultBridge", "error reported by the page"));
    }
}
