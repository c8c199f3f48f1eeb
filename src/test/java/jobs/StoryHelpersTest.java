package jobs;

import static android.view.View.*;
import static org.junit.Assert.*;

import android.content.*;
import android.content.pm.ResolveInfo;
import android.graphics.*;
import android.graphics.drawable.*;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import app.main.CallbackWrapper;
import app.story.ToastUtil;
import bytes.SegmentedBytes;
import com.androidnetworking.error.ANError;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.google.android.gms.tasks.*;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.*;
import java.io.*;
import java.lang.reflect.*;
import java.net.CookieHandler;
import java.util.*;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.*;
import okhttp3.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import network.*;

/** Issue 19: the ToastUtil.kt companion helpers and the remote-config fetch continuation. */
@RunWith(RobolectricTestRunner.class)
public class StoryHelpersTest {
    static final ToastUtil.Companion T = ToastUtil.Companion;
    final Context ctx = RuntimeEnvironment.getApplication();

    static class Box<E> { E value; List<E> list; List<E>[] lists; }
    static class IntBox extends Box<Integer> {}
    Map<String, List<? extends Number>> map;
    List<Integer> ints;

    static Response resp(int code, byte[] body) {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("m").body(ResponseBody.create(body, null)).build();
    }

    static Type t(Class<?> c, String f) throws Exception { return c.getDeclaredField(f).getGenericType(); }

    @Test
    public void urlHelpers() {
        assertTrue(T.isValidUrl("https://example.com/a?b=1"));
        assertFalse(T.isValidUrl("not a url") || T.isValidUrl("") || T.isValidUrl(null));
        assertEquals(Arrays.asList("https://a.test/x?y=1", "ftp://b.test/f"),
                T.extractUrls("see https://a.test/x?y=1 and ftp://b.test/f"));
        assertEquals("b.mp4", T.getVideoFileName("https://x.test/a/b.mp4?x=1"));
        assertEquals("c.jpg", T.getFileNameFromUrl("https://x.test/p/c.jpg"));
        assertTrue(T.getFileNameFromUrl("no url").endsWith(".png"));
    }

    @Test
    public void typeHelpers() throws Exception {
        Type mapT = t(getClass(), "map"), listE = t(Box.class, "list"), valueE = t(Box.class, "value");
        assertEquals(Map.class, T.getRawClass(mapT));
        assertEquals(Object.class, T.getRawClass(valueE));
        assertEquals(List[].class, T.getRawClass(t(Box.class, "lists")));
        Type numbers = T.getTypeArgument(1, (ParameterizedType) mapT);
        assertEquals(Number.class, T.getTypeArgument(0, (ParameterizedType) numbers));
        assertEquals(Integer.class, T.resolveType(IntBox.class, IntBox.class, valueE));
        Type resolved = T.resolveType(IntBox.class, IntBox.class, listE);
        assertTrue(T.typesEqual(resolved, t(getClass(), "ints")));
        assertEquals("java.lang.Iterable<java.lang.Integer>",
                T.typeToString(T.getExpectedType(t(getClass(), "ints"), List.class, Iterable.class)));
        assertTrue(T.hasTypeVariable(listE) && T.hasTypeVariable(mapT));
        assertFalse(T.hasTypeVariable(t(getClass(), "ints")) || T.hasTypeVariable(String.class));
        assertThrows(IllegalArgumentException.class, () -> T.checkNotPrimitive(int.class));
    }

    @Test
    public void focusGeometry() {
        Rect f = new Rect(100, 100, 200, 200);
        assertTrue(T.isInBeam(FOCUS_LEFT, f, new Rect(0, 200, 50, 250)));
        assertFalse(T.isInBeam(FOCUS_LEFT, f, new Rect(0, 201, 50, 250)));
        assertTrue(T.isCandidateInDirection(f, new Rect(50, 100, 150, 200), FOCUS_LEFT));
        assertFalse(T.isCandidateInDirection(f, new Rect(100, 100, 150, 200), FOCUS_LEFT));
        assertTrue(T.isCandidateInDirection(f, new Rect(100, 250, 200, 300), FOCUS_DOWN));
        assertEquals(50, T.getGap(FOCUS_RIGHT, f, new Rect(250, 0, 300, 50)));
        assertEquals(100, T.getAxisDistance(FOCUS_LEFT, f, new Rect(0, 0, 50, 100)));
        Rect near = new Rect(100, 230, 200, 260), far = new Rect(100, 400, 200, 450), side = new Rect(300, 250, 400, 300);
        assertTrue(T.isBetterCandidate(FOCUS_DOWN, f, near, side));
        assertFalse(T.isBetterCandidate(FOCUS_DOWN, f, far, side));
        assertFalse(T.isBetterCandidate(FOCUS_DOWN, f, side, near));
        assertTrue(T.isBetterCandidate(FOCUS_LEFT, f, new Rect(0, 150, 50, 160), new Rect(0, 300, 90, 350)));
    }

    @Test
    public void bitmapsResponsesAndErrors() throws Exception {
        BitmapPoolAdapter pool = new BitmapPoolAdapter();
        Resource<Bitmap> drawn = T.drawableToBitmap(pool, new ColorDrawable(0xffff0000), 4, 3);
        assertEquals(4 * 3, drawn.get().getWidth() * drawn.get().getHeight());
        assertNull(T.drawableToBitmap(pool, new ColorDrawable(0), Integer.MIN_VALUE, 3));
        Bitmap own = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        Resource<Bitmap> kept = T.drawableToBitmap(pool, new BitmapDrawable(ctx.getResources(), own), 9, 9);
        assertSame(own, kept.get());
        kept.recycle();
        assertFalse(own.isRecycled());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        own.compress(Bitmap.CompressFormat.PNG, 100, png);
        assertTrue(T.decodeImageResponse(resp(200, png.toByteArray())).result instanceof Bitmap);
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        assertEquals("parseError", T.decodeImageResponse(resp(200, new byte[]{1, 2})).error.getErrorDetail());

        ResponseBody orig = ResponseBody.create("hi", MediaType.get("text/plain"));
        ResponseBody copy = T.wrapResponse(orig);
        assertTrue(orig.source().exhausted());
        assertEquals("text/plain; charset=utf-8 hi", copy.contentType() + " " + copy.string());

        ANError e = T.handleError(new ANError(resp(404, "oops".getBytes())),
                new JsonRequest(new RequestBuilder("http://127.0.0.1/")), 404);
        assertEquals("ANError{errorCode=404, errorDetail=responseFromServerError, errorBody=oops, message=null}", e.toString());
    }

    @Test
    public void searchSortErrorsAndPlatform() throws Exception {
        SegmentedBytes bytes = new SegmentedBytes(new byte[4][], new int[]{2, 5, 9, 14});
        assertEquals(1, T.binarySearchRow(bytes, 4));
        assertEquals(3, T.binarySearchRow(bytes, 9));
        assertEquals(Arrays.asList("a", "b", "c"), T.sortedDistinct(new ArrayList<>(Arrays.asList("b", "a", "c", "b"))));
        Method m = getClass().getDeclaredMethod("resp", int.class, byte[].class);
        assertEquals("bad x (parameter #1)\n    for method StoryHelpersTest.resp", T.parameterError(m, 0, "bad %s", "x").getMessage());
        assertTrue(T.isPackageInstalled(ctx, ctx.getPackageName()));
        assertFalse(T.isPackageInstalled(ctx, "no.such.app"));
        Intent ping = new Intent("jobs.PING");
        assertFalse(T.hasBroadcastReceiver(ctx, ping));
        Shadows.shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(ping, new ResolveInfo());
        assertTrue(T.hasBroadcastReceiver(ctx, ping));
        assertEquals(0, T.randomNumber(1));
    }

    @Test
    public void coroutinesAnimationsWorkerAndCookies() throws Exception {
        assertNotNull(T.createScope(EmptyCoroutineContext.INSTANCE).getCoroutineContext().get(Job.Key));
        Job job = JobKt.Job(null);
        assertSame(job, T.createScope(job).getCoroutineContext().get(Job.Key));
        assertThrows(OutOfMemoryError.class, () -> T.rethrowIfFatal(new OutOfMemoryError()));
        T.rethrowIfFatal(new IOException());

        CircularProgressDrawable a = new CircularProgressDrawable(ctx), b = new CircularProgressDrawable(ctx);
        assertFalse(T.anyRunning(a, b) || T.anyRunning());
        T.startAll(a, b);
        T.stopAll(a);
        assertTrue(b.isRunning() && T.anyRunning(a, b));
        T.stopAll(b);
        assertFalse(T.anyRunning(a, b));

        T.runOnWorker(7, 1, 5);
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("ReportTask").isEmpty(); i++) Thread.sleep(20);
        assertEquals("user 7 event from 1 to 5 took 4 ms", ShadowLog.getLogsForTag("ReportTask").get(0).msg);

        // Sent to a closed loopback proxy: no outside address is reached.
        CookieHandler old = CookieHandler.getDefault();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        assertEquals("", T.fetchCookieHeader());
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        CookieHandler.setDefault(old);
    }

    @Test
    public void remoteConfigFetchContinuationRecordsStatus() {
        SharedPreferences p = ctx.getSharedPreferences("rc", 0);
        ConfigMetadataClient meta = new ConfigMetadataClient(p);
        CallbackWrapper c = new CallbackWrapper(new ConfigFetchHandler(meta), new Date(1234), 3);
        Task ok = Tasks.forResult("x");
        assertSame(ok, c.then(ok));
        assertEquals(-1, p.getInt("last_fetch_status", 0));
        assertEquals(1234, p.getLong("last_fetch_time_in_millis", 0));
        c.then(Tasks.forException(new FirebaseRemoteConfigFetchThrottledException()));
        assertEquals(2, p.getInt("last_fetch_status", 0));
        c.then(Tasks.forException(new IOException()));
        assertEquals(1, p.getInt("last_fetch_status", 0));
    }
}
