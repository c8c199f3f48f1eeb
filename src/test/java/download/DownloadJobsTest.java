/*
 * Exercises the download flow: listeners that turn a site's JSON, a quality pick or a dialog click
 * into a DownloadManager request, and the fetch thread that reads a page and downloads the media
 * it links. DownloadVideosMain keeps its state in statics, so setUp points them at a fresh
 * activity and clears the rest. A local HTTP server answers from the pages map. Requests are
 * checked through the DownloadManager shadow by index, in the order they were enqueued. idle and
 * await run the main looper, so work posted from listeners or background threads lands before a
 * check.
 */
package download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.*;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.download.callbacks.*;
import app.download.ui.DownloadRequester;
import app.raltabex.ActionClickListener;
import app.ui.DialogActionListener;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.models.dlapismodels.*;
import com.download.allvideoshamel.webservices.DownloadVideosMain;
import com.androidnetworking.error.ANError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sun.net.httpserver.HttpServer;

import media.MediaItem;
import screens.DownloadScreen;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Downloads and site link resolution, from the listeners the resolver registers. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    Activity act;
    HttpServer server;
    /**
     * The server reads this path-to-body map on each request; a path with no entry answers 404
     * with a small JSON body.
     */
    final Map<String, String> pages = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // Because these statics outlive a test, every setup resets them: context to the new
        // activity, no dialog, marked dismissed, and no running fetch thread.
        act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DownloadVideosMain.context = act;
        DownloadVideosMain.dialog = null;
        DownloadVideosMain.isDismissed = true;
        DownloadVideosMain.fetchThread = null;
        // Port 0 lets the system choose a free port, which base() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets a delayed /slow request and a later request be served at the same
        // time, so one does not wait on the other.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/slow")) {
                // The 300 ms delay keeps a fetch of /slow running long enough for a test to
                // interrupt it while it is still in flight.
                try { Thread.sleep(300); } catch (InterruptedException ignored) { }
            }
            String body = pages.get(path);
            // The content length is the byte count of the UTF-8 body, which is the value
            // sendResponseHeaders needs.
            byte[] b = (body == null ? "{\"e\":1}" : body).getBytes("UTF-8");
            ex.sendResponseHeaders(body == null ? 404 : 200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
    }

    @After
    public void stop() { server.stop(0); }

    String base() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Polls up to 500 times with 20 ms sleeps, about ten seconds in all, running the main looper
     * each round so results posted from background threads are delivered.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            idle();
            Thread.sleep(20);
        }
    }

    ShadowDownloadManager dm() { return shadowOf((DownloadManager) act.getSystemService(Activity.DOWNLOAD_SERVICE)); }

    int count() { return dm().getRequestCount(); }

    ShadowDownloadManager.ShadowRequest req(int i) { return shadowOf(dm().getRequest(i)); }

    /** Download i went to url, named by the regex (file name plus extension). */
    void assertDl(int i, String url, String nameRegex) {
        assertEquals(url, req(i).getUri().toString());
        assertTrue(req(i).getTitle() + " !~ " + nameRegex, req(i).getTitle().toString().matches(nameRegex));
    }

    String toast() { return ShadowToast.getTextOfLatestToast(); }

    /**
     * Both conditions must hold: the flag alone does not show that the window actually closed. It
     * reads the dialog, so one must have been shown first.
     */
    boolean progressClosed() { return DownloadVideosMain.isDismissed && !DownloadVideosMain.dialog.isShowing(); }

    /**
     * Taps list item i the way a user would, which calls the dialog's item listener with index i.
     */
    static void pick(Dialog d, int i) { ((AlertDialog) d).getListView().performItemClick(null, i, i); }

    @Test
    public void helperSavesInDownloadsAndToastsStartedOrFailed() {
        // The colon in "Clip:1" checks that the saved name replaces it with an underscore and that
        // the file lands under the Download directory.
        DownloadHelper.startDownload(act, "https://cdn.test/v.mp4", "Clip:1", ".mp4");
        idle();
        assertDl(0, "https://cdn.test/v.mp4", "Clip_1\\.mp4");
        assertTrue(req(0).getDestination().getPath().endsWith("/Download/Clip_1.mp4"));
        assertEquals(act.getString(R.string.don_start), toast());
        // An ftp url is not enqueued: the count stays at one, and the error toast replaces the
        // started toast.
        DownloadHelper.startDownload(act, "ftp://cdn.test/v.mp4", "X", ".mp4");
        idle();
        assertEquals(1, count());
        assertEquals(act.getString(R.string.error_occ), toast());
    }

    @Test
    public void siteModesReadTheirPathAndNamePrefix() throws Exception {
        // Each row holds one mode's reply, the expected request url and the expected name pattern,
        // and the row index is the mode. Row 2 checks that playwm in the url becomes play; row 7
        // checks that a relative post_video path is joined onto a fixed host.
        String[][] table = {
                {"{payload:{d:{v:'https://s.test/0'}}}", "https://s.test/0", "Sharechat_\\d+\\.mp4"},
                {"{songlinks:[{songurl:'https://s.test/1'}]}", "https://s.test/1", "Gaana_\\d+\\.mp3"},
                {"{item_list:[{video:{play_addr:{url_list:['https://s.test/playwm/2']}}}]}", "https://s.test/play/2", "Douyin_\\d+\\.mp4"},
                {"{download_url:'https://s.test/3'}", "https://s.test/3", "Tiktok_\\d+\\.mp4"},
                {"{url:'https://s.test/4'}", "https://s.test/4", "Popcornflex_\\d+\\.mp4"},
                {"{video:{src:{HQ:'https://s.test/5'}}}", "https://s.test/5", "Veoh_\\d+\\.mp4"},
                {"{payload:{d:[{compressedVideoUrl:'https://s.test/6'}]}}", "https://s.test/6", "Moj_\\d+\\.mp4"},
                {"{post_video:'k/7.mp4'}", "https://bucket-fairtok.s3.ap-south-1.amazonaws.com/k/7.mp4", "Fairtok_\\d+\\.mp4"},
                {"{data:{media:{mp4:{url:'https://s.test/8'}}}}", "https://s.test/8", "Vlipsy_\\d+\\.mp4"}};
        for (int mode = 0; mode < table.length; mode++) {
            // Each mode first opens the progress dialog, because a handled reply must close it.
            DownloadVideosMain.showProgress();
            new SiteResponseListener(act, mode).onResponse(new JSONObject(table[mode][0]));
            idle();
            assertEquals("mode " + mode, mode + 1, count());
            assertDl(mode, table[mode][1], table[mode][2]);
            assertTrue("mode " + mode, progressClosed());
        }
    }

    @Test
    public void siteModesOnMissingKeysAndErrors() throws Exception {
        String failure = act.getString(R.string.somth_video_wrong);
        // For modes 0 to 8, both an empty reply and a network error close the progress dialog. An
        // empty reply always toasts the failure, while an error toasts it only in modes 2 and 3.
        for (int mode = 0; mode <= 8; mode++) {
            for (int kind = 0; kind < 2; kind++) {
                ShadowToast.reset();
                DownloadVideosMain.showProgress();
                SiteResponseListener l = new SiteResponseListener(act, mode);
                if (kind == 0) {
                    l.onResponse(new JSONObject("{}"));
                } else {
                    l.onError(new ANError("down"));
                }
                idle();
                assertTrue(progressClosed());
                boolean fails = kind == 0 || mode == 2 || mode == 3;
                assertEquals("mode " + mode + " kind " + kind, fails ? failure : null, toast());
            }
        }
        DownloadVideosMain.showProgress();
        // A download_url that is not a link enqueues nothing and shows the failure toast.
        new SiteResponseListener(act, 3).onResponse(new JSONObject("{download_url:'none'}"));
        assertEquals(0, count());
        assertEquals(failure, toast());
    }

    @Test
    public void vkQualityPickerDirectAndBadReply() throws Exception {
        // mp4_480 is empty and mp4_1080 is absent, so both are skipped and only three quality
        // buttons appear.
        JSONObject reply = new JSONObject("{response:{items:[{files:{mp4_240:'https://vk.test/240',"
                + "mp4_360:'https://vk.test/360',mp4_480:'',mp4_720:'https://vk.test/720'}}]}}"); // no mp4_1080
        DownloadVideosMain.showProgress();
        new VkQualityListener(true).onResponse(reply);
        Dialog quality = DownloadVideosMain.qualityDialog;
        assertTrue(quality.isShowing());
        ViewGroup rows = DownloadVideosMain.qualityLayout;
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            labels.add(((Button) rows.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("240p", "360p", "720p"), labels);
        // Tapping the second row, 360p, downloads that url and closes the quality dialog.
        rows.getChildAt(1).performClick();
        idle();
        assertDl(0, "https://vk.test/360", "VK_360p_\\d+_360p\\.mp4");
        assertFalse(quality.isShowing());

        DownloadVideosMain.showProgress();
        // With false the listener shows no picker and downloads the first listed quality, 240p,
        // directly.
        new VkQualityListener(false).onResponse(reply);
        assertDl(1, "https://vk.test/240", "VK_240p\\d+\\.mp4");
        assertTrue(progressClosed());

        DownloadVideosMain.showProgress();
        // An empty items list enqueues nothing, so the count stays at two.
        new VkQualityListener(true).onResponse(new JSONObject("{response:{items:[]}}"));
        assertEquals(2, count());
        assertEquals(act.getString(R.string.somth_video_wrong), toast());
        ShadowToast.reset();
        DownloadVideosMain.showProgress();
        new VkQualityListener(true).onError(new ANError("down"));
        assertTrue(progressClosed());
        assertEquals(act.getString(R.string.somth_video_wrong), toast());

        // A row whose type is audio/mp4 saves .mp3 ("/" cannot be in a file name).
        DownloadVideosMain.useDialog(quality);
        new ActionClickListener("audio/mp4", "https://vk.test/a", "Song", 1).onClick(null);
        assertDl(2, "https://vk.test/a", "Song_audio_mp4\\.mp3");
    }

    @Test
    public void choicesDownloadThePickWithTheirPrefix() throws Exception {
        String[] prefix = {"Aparat_", "IMDB_", "Linkedin_"};
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("https://c.test/a", "https://c.test/b"));
        // Sites 0 to 2 map to the prefixes in order, and picking index 1 downloads the second url.
        for (int site = 0; site < 3; site++) {
            pick(DownloadVideosMain.showChoices(act, new CharSequence[]{"a", "b"}, new DownloadChoiceListener(urls, site)), 1);
            assertDl(site, "https://c.test/b", prefix[site] + "\\d+\\.mp4");
        }
        Dialog cancelled = DownloadVideosMain.showChoices(act, new CharSequence[]{"a"}, new DownloadChoiceListener(urls, 0));
        ((AlertDialog) cancelled).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // DialogActionListener 12
        idle();
        assertTrue(progressClosed());

        // "Uptostream" is the prefix the result callback built on this holder uses, while
        // chooseVideo names its own download with a different prefix.
        HostStreamDownloader holder = new HostStreamDownloader(new DownloadScreen(act), "Uptostream");
        holder.chooseVideo(new ArrayList<>(Arrays.asList(new VideoModel("720", "https://dm.test/720"))));
        pick(DownloadVideosMain.dialog, 0);
        assertDl(3, "https://dm.test/720", "Dailymotion_\\d+\\.mp4");

        new DownloadCallback(new DownloadScreen(act)).onResult(new ArrayList<>(Arrays.asList("https://m.test/x.mp4")));
        pick(DownloadVideosMain.dialog, 0); // MultiActionClickListener 2
        assertDl(4, "https://m.test/x.mp4", "Mashable_\\d+\\.mp4");

        DownloadResultCallback cb = new DownloadResultCallback(holder, 0);
        // With false, a single result downloads at once without a dialog. With two results and
        // true, a list is shown, and the picked item's label is added to the name.
        cb.handleResult(new ArrayList<>(Arrays.asList(media("https://u.test/1", "480p"))), false);
        assertDl(5, "https://u.test/1", "Uptostream_\\d+\\.mp4");
        cb.handleResult(new ArrayList<>(Arrays.asList(media("https://u.test/1", "480p"), media("https://u.test/2", "720p"))), true);
        pick(DownloadVideosMain.dialog, 1); // MultiActionClickListener 1
        assertDl(6, "https://u.test/2", "Uptostream_720p_\\d+\\.mp4");
        // A null list shows the generic error toast.
        cb.handleResult(null, true);
        assertEquals(act.getString(R.string.somthing), toast());
        ShadowToast.reset();
        DownloadVideosMain.showProgress();
        new DialogHelper.ResponseHolder(act, cb, "https://uptostream.com/abcdefghijkl", 26, null)
                .onResponse(new JSONObject("{\"data\":{\"sources\":[]}}")); // no sources: handleError
        assertEquals(act.getString(R.string.somthing), toast());
        assertTrue(progressClosed());
    }

    static MediaItem media(String url, String label) {
        MediaItem m = new MediaItem();
        m.url = url;
        m.label = label;
        return m;
    }

    @Test
    public void requesterButtonsFollowExtensionRules() {
        // The last two arguments are the name for the direct url and the prefix for listed videos
        // and formats.
        DownloadRequester r = new DownloadRequester(act, "https://d.test/direct", "clip", "Pre");
        Dialog d = r.show(Arrays.asList(new Video("https://d.test/v1", "com", "T1"), new Video("https://d.test/v2", "webm", "T2")),
                Arrays.asList(new Format("https://d.test/f1", ""), new Format("https://d.test/f2", "gif")));
        // The content frame's first child holds one row for each video and each format, plus a row
        // for the direct url: 2 + 2 + 1 = 5.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(5, rows.getChildCount());
        for (int i = 0; i < 5; i++) {
            rows.getChildAt(i).performClick();
        }
        idle();
        // The video extension com saves as .mp4 while webm is kept, and both use their titles.
        // Formats are named with a number instead; an empty extension gives .mp4 and gif is kept.
        assertDl(0, "https://d.test/v1", "Pre_T1\\.mp4");
        assertDl(1, "https://d.test/v2", "Pre_T2\\.webm");
        assertDl(2, "https://d.test/f1", "Pre_\\d+\\.mp4");
        assertDl(3, "https://d.test/f2", "Pre_\\d+\\.gif");
        assertDl(4, "https://d.test/direct", "clip_\\d+\\.mp4"); // ActivityClickListener 5
        assertEquals(act.getString(R.string.don_start), toast());
    }

    @Test
    public void dialogListenersCloseTheResolversDialogs() throws Exception {
        BottomSheetDialog sheet = new BottomSheetDialog(act);
        sheet.setContentView(new View(act));
        sheet.show();
        // Variant 1 expands the sheet, and state 3 is BottomSheetBehavior.STATE_EXPANDED while it
        // stays shown; variant 0 then dismisses it.
        new BottomSheetDismissListener(sheet, 1).onClick(null);
        assertEquals(3, sheet.getBehavior().getState());
        assertTrue(sheet.isShowing());
        new BottomSheetDismissListener(sheet, 0).onClick(null);
        assertFalse(sheet.isShowing());

        // Across variants 12 to 17: every variant except 16 closes the progress dialog, only 16
        // dismisses the clicked dialog, and only 13 to 15 interrupt the running fetch thread.
        for (int variant = 12; variant <= 17; variant++) {
            Dialog own = new Dialog(act);
            own.show();
            DownloadVideosMain.showProgress();
            // The /slow page keeps the thread alive long enough to be interrupted, and join keeps
            // it from outliving the iteration.
            Thread fetch = DownloadVideosMain.fetchThread = new VideoFetchThread(base() + "/slow", act, 0);
            fetch.start();
            new DialogActionListener(variant).onClick(own, 0);
            idle();
            assertEquals("variant " + variant, variant != 16, progressClosed());
            assertEquals("variant " + variant, variant == 16, !own.isShowing());
            assertEquals("variant " + variant, variant >= 13 && variant <= 15, fetch.isInterrupted());
            fetch.join();
        }
        Dialog methods = DownloadVideosMain.start(act, "https://x.test/v");
        methods.findViewById(R.id.btn_download_close).performClick(); // DialogDismissListener 2
        assertFalse(methods.isShowing());
        assertTrue(DownloadVideosMain.isDismissed);
    }

    @Test
    public void fetchReplacesRunningThreadAndDownloadsWhatThePageLinks() throws Exception {
        pages.put("/slow", "<video src='https://v.test/old.mp4'></video>");
        pages.put("/post", "<meta property='og:video' content='https://v.test/post.mp4'>");
        pages.put("/story", "<video src='/s1.mp4'></video><img src='https://i.test/s2.jpg'><img src='https://i.test/s2.jpg'><img src='https://i.test/s3.png?w=1'>");
        // An older fetch of /slow is still running when the new one starts; starting the new one
        // must interrupt it, so only the new page's link is downloaded.
        VideoFetchThread old = new VideoFetchThread(base() + "/slow", act, 0);
        DownloadVideosMain.fetchThread = old;
        old.start();
        Dialog methods = DownloadVideosMain.start(act, base() + "/post");
        methods.findViewById(R.id.btn_download_video).performClick();
        assertFalse(methods.isShowing());
        assertTrue(old.isInterrupted());
        // await is needed because the fetch runs off the main thread. After the old thread ends,
        // the count must still be one, which shows the interrupted fetch enqueued nothing.
        await(() -> count() == 1);
        old.join();
        idle();
        assertEquals(1, count());
        assertDl(0, "https://v.test/post.mp4", "Video_\\d+\\.mp4");

        // The story page yields three downloads, numbered 1 to 3 in page order. A relative video
        // src is resolved against the server, a repeated image is taken once, and the extension of
        // s3 is read before its query string.
        DownloadVideosMain.start(act, base() + "/story").findViewById(R.id.btn_download_story).performClick();
        await(() -> count() == 4);
        assertDl(1, base() + "/s1.mp4", "Story_\\d+_1\\.mp4");
        assertDl(2, "https://i.test/s2.jpg", "Story_\\d+_2\\.jpg");
        assertDl(3, "https://i.test/s3.png?w=1", "Story_\\d+_3\\.png");

        // /empty has no entry in pages, so the server answers 404 and the fetch toasts the failure
        // without enqueuing.
        DownloadVideosMain.start(act, base() + "/empty").findViewById(R.id.btn_download_video).performClick();
        // Clearing the toast first makes the await wait for the new toast rather than an older
        // one.
        ShadowToast.reset();
        await(() -> toast() != null);
        assertEquals(act.getString(R.string.somth_video_wrong), toast());
        assertEquals(4, count());
    }
}
