/*
 * Robolectric tests of OutcomeSourceHolder, whose constructors pick a role from their argument
 * types. The roles are: tracker lists per entry action, a JSON body of notification and in-app
 * message ids, a ViewPager insets listener, jsoup visitors that collect text or write HTML, and a
 * result deliverer. Static helpers for cookie entries, video ids and attributes are tested too.
 * The last test loads a PNG through the app's typed Glide entry.
 */
package jobs;

import static app.ui2.OutcomeSourceHolder.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.*;
import android.widget.ImageView;
import androidx.core.graphics.Insets;
import androidx.core.view.*;
import androidx.viewpager.widget.ViewPager;
import app.ui2.OutcomeSourceHolder;
import com.bumptech.glide.AppHelpers;
import com.onesignal.TrackerDependency;
import influence.InfluenceChannel;
import java.io.*;
import java.util.*;
import org.json.JSONArray;
import org.jsoup.Jsoup;
import org.jsoup.nodes.*;
import org.jsoup.select.NodeTraversor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import tracking.ChannelTracker;

/** OutcomeSourceHolder roles and the app's typed Glide entry. */
@RunWith(RobolectricTestRunner.class)
public class LibraryViewPiecesTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Reads the channel from one element of the untyped tracker list the holder returns.
     */
    static InfluenceChannel ch(Object tracker) {
        return ((ChannelTracker) tracker).getChannelType();
    }

    @Test
    public void trackersAndOutcomeBody() throws Exception {
        OutcomeSourceHolder trackers = new OutcomeSourceHolder(new TrackerDependency(), new TrackerDependency(), new TrackerDependency());
        // Entry action 2 gives a NOTIFICATION tracker and then an IAM tracker that share one
        // repository; action 1 gives only IAM, and action 3 gives none.
        List open = trackers.getTrackersForEntryAction(2);
        assertEquals(InfluenceChannel.NOTIFICATION, ch(open.get(0)));
        assertEquals(InfluenceChannel.IAM, ch(open.get(1)));
        assertSame(((ChannelTracker) open.get(0)).repository, ((ChannelTracker) open.get(1)).repository);
        List click = trackers.getTrackersForEntryAction(1);
        assertEquals(1, click.size());
        assertEquals(InfluenceChannel.IAM, ch(click.get(0)));
        assertTrue(trackers.getTrackersForEntryAction(3).isEmpty());

        // The no-argument holder starts with both id arrays empty; toJson writes notification_ids
        // before in_app_message_ids.
        OutcomeSourceHolder body = new OutcomeSourceHolder();
        ((JSONArray) body.notificationIds).put("n1");
        assertEquals("{\"notification_ids\":[\"n1\"],\"in_app_message_ids\":[]}", body.toJson().toString());
        assertEquals("OSOutcomeSourceBody{notificationIds=[\"n1\"], inAppMessagesIds=[]}", body.toString());
    }

    @Test
    public void pagerInsetsAreTheSmallestChildInsets() {
        ViewPager pager = new ViewPager(ctx);
        View eats = new View(ctx), keeps = new View(ctx);
        // The eats child cuts the insets to (0,10,24,3), while keeps leaves (24,10,24,10). The
        // pager reports the smallest value on each side: left 0, top 10, right 24, bottom 3.
        ViewCompat.setOnApplyWindowInsetsListener(eats, (v, i) -> i.replaceSystemWindowInsets(0, 10, 24, 3));
        pager.addView(eats);
        pager.addView(keeps);
        WindowInsetsCompat in = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(24, 10, 24, 10)).build();
        WindowInsetsCompat out = new OutcomeSourceHolder(pager).onApplyWindowInsets(pager, in);
        assertEquals(Insets.of(0, 10, 24, 3), out.getSystemWindowInsets());
    }

    @Test
    public void htmlTextAndHtmlWritingVisitors() {
        Document doc = Jsoup.parse("<div title=\"t\">a<p>b \n c</p>d<br>e &amp; <pre>f  g</pre></div>");
        Element div = doc.body().child(0);
        StringBuilder text = new StringBuilder();
        // Block elements and <br> become word breaks, whitespace runs collapse to one space, &amp;
        // decodes to &, and <pre> keeps its two spaces.
        NodeTraversor.traverse(new OutcomeSourceHolder(div, text), div);
        assertEquals("a b c d e & f  g", text.toString().trim());
        Element first = Jsoup.parse("<div><p>b</p>d</div>").body().child(0);
        StringBuilder firstText = new StringBuilder();
        // A block at the very start of the element still separates its text from the text after
        // it, giving "b d" rather than "bd".
        NodeTraversor.traverse(new OutcomeSourceHolder(first, firstText), first);
        assertEquals("b d", firstText.toString().trim());
        StringBuilder html = new StringBuilder();
        // With prettyPrint off, the HTML-writing visitor must produce exactly what outerHtml gives
        // for the same element.
        NodeTraversor.traverse(new OutcomeSourceHolder(html, doc.outputSettings().prettyPrint(false)), div);
        assertEquals(div.outerHtml(), html.toString());
    }

    @Test
    public void cookiesIdsAttributesAndResults() {
        ArrayList list = new ArrayList();
        // A name that differs from a stored one only by case is skipped, and so is an entry with a
        // null URL, so only SID is left.
        addCookieEntry("https://site.test/", "SID", list);
        addCookieEntry("https://site.test/", "sid", list);
        addCookieEntry(null, "x", list);
        assertEquals("[CookieEntry{url=https://site.test/, name=SID}]", list.toString());

        String dm = "https://www.dailymotion.com/";
        // The id is taken after embed/video/ up to the underscore. On a hub URL, a video= fragment
        // wins unless it is "null", in which case the hub id is used. Other hosts give null.
        assertEquals("x7abc", extractDailymotionId(dm + "embed/video/x7abc_title"));
        assertEquals("x2b", extractDailymotionId(dm + "hub/x1a_t#video=x2b"));
        assertEquals("x1a", extractDailymotionId(dm + "hub/x1a_t#video=null"));
        assertNull(extractDailymotionId("https://vimeo.com/1"));

        OutcomeSourceHolder any = new OutcomeSourceHolder(1);
        // findAttribute returns the value from the first matching tag ("a", not "b") and returns
        // null when the attribute is absent.
        assertEquals("a", findAttribute(any, "content", "<m content=\"a\"><m content=\"b\">"));
        assertNull(findAttribute(any, "href", "<m content=\"a\">"));

        List<Object> got = new ArrayList<>();
        // deliverResult passes null for an empty list and passes the very same list instance
        // otherwise.
        new OutcomeSourceHolder(new ArrayList<>(), (callbacks.ListResultCallback) got::add, 1).deliverResult();
        new OutcomeSourceHolder(list, (callbacks.ListResultCallback) got::add, 1).deliverResult();
        assertNull(got.get(0));
        assertSame(list, got.get(1));
    }

    @Test
    public void typedGlideEntryLoadsAFileIntoAnImageView() throws Exception {
        File png = new File(ctx.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(ctx);
        view.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
        AppHelpers.glide(ctx).load(png.getPath()).into(view);
        // Glide decodes off the main thread, so the loop idles the main looper up to 200 times, 20
        // ms apart, until a drawable appears.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(view.getDrawable());
    }
}
