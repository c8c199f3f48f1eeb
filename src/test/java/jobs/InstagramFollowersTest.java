/*
 * Drives the followers and following screen under Robolectric against a loopback server that gives
 * every request one canned JSON reply, then checks list rows, paging cursors, profile launches and
 * the login page. Each test decides whether a login cookie exists before the activity is built.
 * tearDown stops the server, puts InstagramClient.baseUrl back and clears cookies, so the next
 * test starts logged out against the normal base URL. Loopback.seen keeps request URIs in arrival
 * order, so index 0 is the followers query and index 1 is the following query.
 */
package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.*;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import instagram.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** Instagram followers / following screen and the login page. */
@RunWith(RobolectricTestRunner.class)
public class InstagramFollowersTest {
    /**
     * Builds a user reply with one edge under the given key. pageInfo is spliced in raw, so
     * callers pass either a whole "page_info" fragment that ends in a comma, or "" for no page
     * info. full_name is the username in upper case, so "ann" gives "ANN".
     */
    static String page(String edge, String id, String name, boolean verified, boolean priv, String pageInfo) {
        return "{\"data\":{\"user\":{\"" + edge + "\":{\"count\":1," + pageInfo + "\"edges\":[{\"node\":{\"id\":\"" + id
                + "\",\"username\":\"" + name + "\",\"full_name\":\"" + name.toUpperCase() + "\",\"is_verified\":"
                + verified + ",\"is_private\":" + priv + "}}]}}}}";
    }

    /**
     * One reply carries both lists. The followers edge holds ann (id 11, verified, public) with
     * end cursor C1. The replace adds an edge_follow entry for bob (id 22, private, no page_info).
     * The server sends this same body to both fragments, so each one takes its own edge key out of
     * it.
     */
    static final String BOTH = page("edge_followed_by", "11", "ann", true, false, "\"page_info\":{\"end_cursor\":\"C1\"},")
            .replace("}}}}", "},\"edge_follow\":{\"edges\":[{\"node\":{\"id\":\"22\",\"username\":\"bob\",\"is_private\":true}}]}}}}");
    HttpServer server;
    InstagramFollowersList screen;

    /**
     * seen is static and shared by all tests, so it is emptied first; that way indexes 0 and 1
     * refer to this test's requests.
     */
    @Before public void setUp() { Loopback.seen.clear(); }

    @After public void tearDown() {
        if (server != null) server.stop(0);
        InstagramClient.baseUrl = "https://www.instagram.com/";
        // Removes the ds_user_id cookie a test may have set, so a later open(false) really starts
        // logged out.
        CookieManager.getInstance().removeAllCookies(null);
    }

    <T extends Fragment> T page(Class<T> type) {
        // Returns the first fragment of the requested class held by the activity's fragment
        // manager, and fails the test if none is attached.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type);
    }

    void open(boolean loggedIn) {
        // A ds_user_id cookie on the site URL is how these tests mean "logged in"; open(false)
        // sets none, and the login button then shows. setup() drives the activity to resumed and
        // visible, so its fragments exist when it returns.
        if (loggedIn) CookieManager.getInstance().setCookie("https://www.instagram.com/", "ds_user_id=42");
        screen = Robolectric.buildActivity(InstagramFollowersList.class).setup().get();
    }

    @Test public void pagesListFollowersAndFollowingAndRowsOpenProfile() throws Exception {
        server = Loopback.serve(BOTH);
        open(true);
        // The bottom navigation has one item per pager page; selecting item 1 must move the pager
        // to page 1.
        assertEquals(2, screen.binding.navigation.getMenu().size());
        screen.binding.navigation.setSelectedItemId(1); // PageChangeListener 1
        assertEquals(1, screen.binding.viewPager.getCurrentItem());

        FollowersFragment followers = page(FollowersFragment.class);
        // The reply arrives off the main thread, so await keeps idling the main looper until the
        // nodes show up.
        Loopback.await(() -> !followers.nodes.isEmpty());
        assertTrue(Loopback.seen.get(0).contains("query_hash=" + InstagramApi.FOLLOWERS_QUERY_HASH));
        // endCursor is read from page_info.end_cursor, which is C1 in BOTH.
        assertEquals("C1", followers.endCursor);
        // Lays the list out at full screen size so that row 0 is attached.
        View row = Loopback.row(followers.binding.recyclerView, 0);
        // The name view shows full_name, the detail view shows username, the approved badge
        // follows is_verified and the private badge follows is_private.
        assertEquals("ANN", ((TextView) row.findViewById(R.id.row_search_name_textview)).getText().toString());
        assertEquals("ann", ((TextView) row.findViewById(R.id.row_search_detail_textview)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.row_search_approved_imageview).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.row_search_private_imageview).getVisibility());
        // Row (FollowerButtonListener 0), username (1), name and avatar (NodeClickListener 0/1).
        for (int id : new int[]{R.id.row_search_lay, R.id.row_search_detail_textview,
                R.id.row_search_name_textview, R.id.row_search_imageview}) {
            // Each of the four clickable parts must start the profile activity with the node's
            // username, and its id as the pkId extra.
            row.findViewById(id).performClick();
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(BulkDownloaderProfileActivity.class.getName(), i.getComponent().getClassName());
            assertEquals("ann", i.getStringExtra("username"));
            assertEquals("11", i.getStringExtra("pkId"));
        }

        FollowingFragment following = page(FollowingFragment.class);
        // The following list is fetched only after btnCheckIsPrivate is clicked, and the click
        // also hides the button; its request is therefore the second one seen.
        assertEquals(View.VISIBLE, following.binding.btnCheckIsPrivate.getVisibility());
        following.binding.btnCheckIsPrivate.performClick(); // ButtonClickListener 0
        assertEquals(View.GONE, following.binding.btnCheckIsPrivate.getVisibility());
        Loopback.await(() -> !following.nodes.isEmpty());
        assertTrue(Loopback.seen.get(1).contains("query_hash=" + InstagramApi.FOLLOWING_QUERY_HASH));
        row = Loopback.row(following.binding.recyclerView, 0);
        assertEquals("bob", ((TextView) row.findViewById(R.id.row_search_detail_textview)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.row_search_private_imageview).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.row_search_approved_imageview).getVisibility());
        // bob's edge has no page_info, so the cursor falls back to the empty string.
        assertEquals("", following.endCursor); // no page_info
    }

    @Test public void failureDismissesProgressAndLaterPagesAppend() throws Exception {
        // The server is bound and then stopped, so baseUrl points at a port where nothing listens
        // and the first followers request fails.
        server = Loopback.serve("{}");
        server.stop(0); // nothing listens: the request fails
        open(true);
        FollowersFragment followers = page(FollowersFragment.class);
        // Even on failure the progress dialog must be dismissed, and no nodes are added.
        Loopback.await(() -> !followers.progressDialog.isShowing());
        assertFalse(followers.progressDialog.isShowing());
        assertTrue(followers.nodes.isEmpty());

        // Calls the callback directly with a null Call, feeding it made-up replies without the
        // network.
        FollowersCallback cb = new FollowersCallback(followers, 0);
        cb.onResponse(null, Response.error(500, ResponseBody.create("", null)));
        // An HTTP 500 reply has no body to read, so the empty text stays hidden.
        assertEquals(View.GONE, followers.binding.emptyText.getVisibility()); // no reply read
        cb.onResponse(null, Response.success(JsonParser.parseString("{\"data\":{\"user\":{\"edge_followed_by\":{\"edges\":[]}}}}")));
        // A logged-in reply with zero edges shows the insta_list_empty message.
        assertEquals(View.VISIBLE, followers.binding.emptyText.getVisibility()); // logged in, nobody listed
        assertEquals(screen.getString(R.string.insta_list_empty), followers.binding.emptyText.getText().toString());
        cb.onResponse(null, Response.success(JsonParser.parseString(page("edge_followed_by", "1", "a", false, false,
                "\"page_info\":{\"end_cursor\":\"C2\"},"))));
        assertEquals("C2", followers.endCursor);
        // A second page is appended, not swapped in: nodes goes from 1 to 2, the adapter reports 2
        // rows, the empty text hides, and the missing page_info resets endCursor to "".
        cb.onResponse(null, Response.success(JsonParser.parseString(page("edge_followed_by", "2", "b", false, false, ""))));
        assertEquals(2, followers.nodes.size());
        assertEquals(2, followers.adapter.getItemCount());
        assertEquals(View.GONE, followers.binding.emptyText.getVisibility());
        assertEquals("", followers.endCursor);
    }

    @Test public void loginButtonOpensLoginPageWhoseLoadingDrivesSpinner() {
        // While logged out, the following page shows btnLogin, and clicking it starts
        // InstagramLoginActivity.
        open(false);
        FollowingFragment following = page(FollowingFragment.class);
        assertEquals(View.VISIBLE, following.binding.btnLogin.getVisibility());
        following.binding.btnLogin.performClick(); // ButtonClickListener 1
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InstagramLoginActivity.class.getName(), i.getComponent().getClassName());

        // The started intent is used to build a real login activity, which loads LOGIN_URL into
        // its WebView.
        InstagramLoginActivity login = Robolectric.buildActivity(InstagramLoginActivity.class, i).setup().get();
        assertEquals(InstagramLoginActivity.LOGIN_URL, shadowOf(login.binding.webView).getLastLoadedUrl());
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) login.binding.primaryView;
        // Progress below 100 shows the SwipeRefreshLayout spinner, and progress 100 hides it.
        shadowOf(login.binding.webView).getWebChromeClient().onProgressChanged(login.binding.webView, 40);
        assertTrue(spinner.isRefreshing());
        shadowOf(login.binding.webView).getWebChromeClient().onProgressChanged(login.binding.webView, 100);
        assertFalse(spinner.isRefreshing());
        // If a ds_user_id cookie exists when a page finishes loading, the login activity finishes
        // itself and shows the success toast.
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "ds_user_id=7");
        shadowOf(login.binding.webView).getWebViewClient().onPageFinished(login.binding.webView, "https://www.instagram.com/");
        assertTrue(login.isFinishing());
        assertEquals("Logged in to Instagram", ShadowToast.getTextOfLatestToast());
    }
}
