/*
 * Drives the Instagram bulk search and profile screens against Loopback, which serves one fixed
 * reply and records each request path in seen. search types a query, fires the keyboard search
 * action, then waits until the empty text no longer shows the loading message. Tests check the
 * rendered rows, the intents that rows start, and the download list Loopback collects. tearDown
 * stops any server and sets InstagramClient.baseUrl back to the public address, so later tests do
 * not keep a changed value.
 */
package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.*;
import com.sun.net.httpserver.HttpServer;
import instagram.InstagramClient;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

/** Instagram bulk downloader search and profile. */
@RunWith(RobolectricTestRunner.class)
public class InstagramBulkTest {
    /**
     * Two posts: V1 is a video with both a display url and a video url, and P2 is a picture with
     * only a display url. The two counts give the "2 posts · 5 followers" status.
     */
    static final String PROFILE = "{\"data\":{\"user\":{\"full_name\":\"Cat C\",\"edge_followed_by\":{\"count\":5},"
            + "\"edge_owner_to_timeline_media\":{\"count\":2,\"edges\":["
            + "{\"node\":{\"id\":\"1\",\"shortcode\":\"V1\",\"is_video\":true,\"display_url\":\"http://127.0.0.1:9/d1.jpg\","
            + "\"video_url\":\"http://127.0.0.1:9/v1.mp4\"}},"
            + "{\"node\":{\"id\":\"2\",\"shortcode\":\"P2\",\"is_video\":false,\"display_url\":\"http://127.0.0.1:9/p2.jpg\"}}]}}}}";
    HttpServer server;

    /**
     * seen is static, so it is cleared before each test.
     */
    @Before public void setUp() { Loopback.seen.clear(); }

    @After public void tearDown() {
        if (server != null) server.stop(0);
        InstagramClient.baseUrl = "https://www.instagram.com/";
    }

    static Intent next() { return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); }

    static String text(View v) { return ((TextView) v).getText().toString(); }

    InstagramBulkDownloaderSearch search(String reply, String query) throws Exception {
        // The server is kept in a field so tearDown can stop it even if a check fails.
        server = Loopback.serve(reply);
        InstagramBulkDownloaderSearch a = Robolectric.buildActivity(InstagramBulkDownloaderSearch.class).setup().get();
        EditText box = (EditText) a.binding.searchView.getChildAt(0);
        box.setText(query);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // keyboard search action -> SearchQueryListener
        // Waits until the empty text is hidden or shows anything but the loading message,
        // whichever way the reply ends.
        Loopback.await(() -> a.binding.emptyText.getVisibility() == View.GONE || !text(a.binding.emptyText).equals("Loading…"));
        return a;
    }

    @Test public void queryListsUsersAndRowOpensProfile() throws Exception {
        InstagramBulkDownloaderSearch a = search("{\"users\":[{\"user\":{\"pk\":123,\"username\":\"cat\","
                + "\"full_name\":\"Cat C\",\"is_verified\":true,\"is_private\":true}}]}", "cat");
        // The first recorded request must carry the typed query.
        assertTrue(Loopback.seen.get(0).contains("query=cat"));
        assertEquals(View.GONE, a.binding.emptyText.getVisibility());
        View row = Loopback.row(a.binding.recyclerView, 0);
        assertEquals("Cat C", text(row.findViewById(R.id.row_search_name_textview)));
        assertEquals("cat", text(row.findViewById(R.id.row_search_detail_textview)));
        // is_verified and is_private are both true, so both badges show.
        assertEquals(View.VISIBLE, row.findViewById(R.id.row_search_approved_imageview).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.row_search_private_imageview).getVisibility());
        row.performClick(); // OptionClickListener 0
        Intent i = next();
        assertEquals(BulkDownloaderProfileActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("cat", i.getStringExtra("username"));
        assertEquals("123", i.getStringExtra("pkId"));
    }

    @Test public void searchButtonTogglesBarAndEmptyOrFailedRepliesSayWhy() throws Exception {
        InstagramBulkDownloaderSearch a = search("{\"users\":[]}", "nobody");
        assertEquals("No users found", text(a.binding.emptyText));
        assertFalse(a.binding.searchView.isOpen()); // a submitted search closes the bar
        a.searchButton.performClick(); // ActivityClickListener 2
        assertTrue(a.binding.searchView.isOpen());
        a.searchButton.performClick();
        assertFalse(a.binding.searchView.isOpen());
        // With the server stopped, the next search cannot connect, and the empty text must say so
        // instead of staying on loading.
        server.stop(0);
        a.loadSearchData("x");
        Loopback.await(() -> !text(a.binding.emptyText).equals("Loading…"));
        assertEquals("Could not reach Instagram", text(a.binding.emptyText));
    }

    @Test public void profileShowsGridViewsAndDownloadsItems() throws Exception {
        server = Loopback.serve(PROFILE);
        BulkDownloaderProfileActivity p = Robolectric.buildActivity(BulkDownloaderProfileActivity.class,
                new Intent().putExtra("username", "cat").putExtra("pkId", "123")).setup().get();
        // The profile loads in the background, so the test waits until both posts are in items.
        Loopback.await(() -> p.items.size() == 2);
        assertTrue(Loopback.seen.get(0).contains("username=cat"));
        assertEquals("Cat C", text(p.binding.nameText));
        assertTrue(text(p.binding.statusText).startsWith("2 posts · 5 followers"));
        View video = Loopback.row(p.binding.itemList, 0), picture = p.binding.itemList.getChildAt(1);
        // The video badge is shown only on the video item.
        assertEquals(View.VISIBLE, video.findViewById(R.id.storyVIDview).getVisibility());
        assertEquals(View.GONE, picture.findViewById(R.id.storyVIDview).getVisibility());

        video.performClick(); // ProfileMediaClickListener 0
        Intent i = next();
        assertEquals(VideoPlayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/v1.mp4", i.getStringExtra("videourl"));
        picture.performClick();
        i = next();
        assertEquals(FullImageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/p2.jpg", i.getStringExtra("myimgfile"));

        video.findViewById(R.id.downloadID).performClick(); // ProfileMediaClickListener 1
        picture.findViewById(R.id.downloadID).performClick();
        // The two per-item buttons plus the fab, which downloads both items again, make four
        // entries. Names use the shortcode, with .mp4 for a video and .jpg for a picture.
        p.binding.fab.performClick(); // ActivityClickListener 0: every item
        List<String> d = Loopback.downloads();
        assertEquals(4, d.size());
        assertTrue(d.get(0), d.get(0).matches("Instagram_V1_\\d+\\.mp4 http://127.0.0.1:9/v1.mp4"));
        assertTrue(d.get(1), d.get(1).matches("Instagram_P2_\\d+\\.jpg http://127.0.0.1:9/p2.jpg"));
        // The fab goes through items in list order, so the last entry is the picture.
        assertTrue(d.get(3), d.get(3).matches("Instagram_P2_\\d+\\.jpg .*"));
    }

    @Test public void profileWithoutUsernameCloses() {
        // Without a username extra the activity finishes at once and toasts the failure.
        BulkDownloaderProfileActivity p = Robolectric.buildActivity(BulkDownloaderProfileActivity.class).setup().get();
        assertTrue(p.isFinishing());
        assertEquals("Something went wrong with this video", ShadowToast.getTextOfLatestToast());
    }
}
