/*
 * Robolectric tests for the ToastUtil companion helpers and for the CallbackWrapper remote-config
 * continuation. Each test calls helpers on the shared companion T and checks the result against a
 * hand-traced expectation. The helpers covered are URL file naming, generic type resolution,
 * response-body copying and error conversion, a row search over offsets, sorting, coroutine scopes
 * and a background report, and the download-folder checks. awaitClose is driven through a proxy
 * producer whose close callback the test fires by hand. The last test reads the fetch status and
 * time that the continuation writes into shared preferences.
 */
package jobs;

import static android.view.View.*;
import static org.junit.Assert.*;

import android.content.*;
import app.main.CallbackWrapper;
import app.story.ToastUtil;
import bytes.SegmentedBytes;
import com.androidnetworking.error.ANError;
import com.google.android.gms.tasks.*;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.*;
import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.*;
import okhttp3.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import com.androidnetworking.common.ANRequest;

/** The ToastUtil.kt companion helpers and the remote-config fetch continuation. */
@RunWith(RobolectricTestRunner.class)
public class StoryHelpersTest {
    /**
     * The companion object lets each call read as T.method(...) without going through an instance.
     */
    static final ToastUtil.Companion T = ToastUtil.Companion;
    /**
     * Robolectric's application; only the remote-config test uses it, to open a shared-preferences
     * file.
     */
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * A generic fixture: value has the type variable E and list has List<E>, so resolving them
     * against IntBox must substitute Integer for E.
     */
    static class Box<E> { E value; List<E> list; }
    static class IntBox extends Box<Integer> {}
    /**
     * Never assigned; only its declared generic type, List<Integer>, is used as the expected
     * result of resolving Box.list.
     */
    List<Integer> ints;

    /**
     * OkHttp's Response.Builder needs a request, protocol, code and message before build(), so
     * each is set even though only code and body matter here. A null media type leaves the body
     * without a content type.
     */
    static Response resp(int code, byte[] body) {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("m").body(ResponseBody.create(body, null)).build();
    }

    /**
     * Returns the declared generic type, so t(Box.class, "value") yields the type variable E
     * rather than Object.
     */
    static Type t(Class<?> c, String f) throws Exception { return c.getDeclaredField(f).getGenericType(); }

    @Test
    public void urlHelpers() {
        // The query string is dropped and only the last path segment is kept: ".../a/b.mp4?x=1"
        // gives "b.mp4".
        assertEquals("b.mp4", T.getVideoFileName("https://x.test/a/b.mp4?x=1"));
    }

    @Test
    public void typeHelpers() throws Exception {
        // IntBox extends Box<Integer> binds E to Integer, so the field typed E resolves to
        // Integer.class.
        assertEquals(Integer.class, T.resolveType(IntBox.class, IntBox.class, t(Box.class, "value")));
        // The expected value is the ints field's own type, so the resolved List<E> has to be a
        // parameterized type equal to List<Integer>.
        assertEquals(t(getClass(), "ints"), T.resolveType(IntBox.class, IntBox.class, t(Box.class, "list")));
        // A primitive class such as int.class is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> T.checkNotPrimitive(int.class));
    }

    @Test
    public void responsesAndErrors() throws Exception {
        ResponseBody orig = ResponseBody.create("hi", MediaType.get("text/plain"));
        // wrapResponse reads the whole original body, which the next line confirms by finding its
        // source exhausted. It returns a new body that keeps the same bytes and media type.
        ResponseBody copy = T.wrapResponse(orig);
        assertTrue(orig.source().exhausted());
        // OkHttp adds "; charset=utf-8" to text/plain when a body is created from a String, and
        // the copy keeps that full media type.
        assertEquals("text/plain; charset=utf-8 hi", copy.contentType() + " " + copy.string());

        // handleError gets a 404 response body and the code 404, and fills the error code, detail
        // and body text of the returned ANError.
        ANError e = T.handleError(new ANError(resp(404, "oops".getBytes())),
                new ANRequest(new ANRequest.GetRequestBuilder("http://127.0.0.1/")), 404);
        // The exact toString pins all four fields, including the "responseFromServerError" detail
        // and the body text "oops".
        assertEquals("ANError{errorCode=404, errorDetail=responseFromServerError, errorBody=oops, message=null}", e.toString());
    }

    @Test
    public void searchAndSort() throws Exception {
        // The int array holds cumulative row end offsets, and the byte segments stay null because
        // only offsets are searched. The rows cover [0,2), [2,5), [5,9) and [9,14).
        SegmentedBytes bytes = new SegmentedBytes(new byte[4][], new int[]{2, 5, 9, 14});
        // Offset 4 falls inside [2,5), so the result is row 1.
        assertEquals(1, T.binarySearchRow(bytes, 4));
        // Offset 9 equals the end of row 2, so it belongs to the next row, row 3.
        assertEquals(3, T.binarySearchRow(bytes, 9));
        // The duplicate "b" is dropped and the rest come back in ascending order.
        assertEquals(Arrays.asList("a", "b", "c"), T.sortedDistinct(new ArrayList<>(Arrays.asList("b", "a", "c", "b"))));
        // With a bound of 1 the only expected value is 0, which keeps this check deterministic.
        assertEquals(0, T.randomNumber(1));
    }

    @Test
    public void coroutineScopeAndWorker() throws Exception {
        // A context without a Job gets one added, so the scope it returns can be cancelled.
        assertNotNull(T.createScope(EmptyCoroutineContext.INSTANCE).getCoroutineContext().get(Job.Key));
        Job job = JobKt.Job(null);
        // A context that already is a Job is kept as the same object rather than replaced.
        assertSame(job, T.createScope(job).getCoroutineContext().get(Job.Key));

        // The arguments are a user id, a start and an end; the logged duration is 5 − 1 = 4 ms,
        // taken from the arguments and not from a clock.
        T.runOnWorker(7, 1, 5);
        // The report runs off the test thread, so this polls up to 100 × 20 ms = 2 s for the
        // ReportTask log line.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("ReportTask").isEmpty(); i++) Thread.sleep(20);
        assertEquals("user 7 event from 1 to 5 took 4 ms", ShadowLog.getLogsForTag("ReportTask").get(0).msg);
    }

    @Test
    public void savedFileChecksLookInThePublicDownloads() throws Exception {
        File story = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "InstaStory");
        new File(story, "images").mkdirs();
        new File(story, "videos").mkdirs();
        assertTrue(new File(story, "images/abc.jpg").createNewFile() && new File(story, "videos/xyz.mp4").createNewFile());
        assertTrue(T.isImageDownloaded("abc"));
        assertTrue(T.isVideoDownloaded("xyz"));
        assertFalse(T.isVideoDownloaded("abc"));
    }

    @Test
    public void awaitCloseEndsWhenTheProducerCloses() throws Exception {
        Job job = JobKt.Job(null);
        Runnable[] close = new Runnable[1];
        // The proxy acts as both the producer and the coroutine context. onAwait stores the close
        // callback instead of calling it, get(Job.Key) returns the proxy itself, and every other
        // call is forwarded to the real Job.
        channel.Producer producer = (channel.Producer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{channel.Producer.class}, (self, m, a) -> {
                    if (m.getName().equals("onAwait")) {
                        close[0] = (Runnable) a[0];
                        return null;
                    }
                    return m.getName().equals("get") && a[0] == Job.Key ? self : m.invoke(job, a);
                });
        List<Object> ended = new ArrayList<>();
        boolean[] blockRan = {false};
        // The continuation uses the producer as its context and records each resume, so the test
        // can count how often awaitClose finishes.
        T.awaitClose(producer, () -> { blockRan[0] = true; return kotlin.Unit.INSTANCE; }, new kotlin.coroutines.Continuation<Object>() {
            public kotlin.coroutines.CoroutineContext getContext() { return producer; }
            public void resumeWith(Object result) { ended.add(result); }
        });
        // awaitClose has suspended, because nothing has been resumed before close.
        assertTrue(ended.isEmpty());
        // Running the stored callback acts as the producer closing; awaitClose then resumes once
        // and runs the block.
        close[0].run();
        assertEquals(1, ended.size());
        assertTrue(blockRan[0]);
    }

    @Test
    public void remoteConfigFetchContinuationRecordsStatus() {
        SharedPreferences p = ctx.getSharedPreferences("rc", 0);
        // The metadata client stores its values in the "rc" preferences file, which the asserts
        // below read back directly.
        ConfigMetadataClient meta = new ConfigMetadataClient(p);
        // The Date(1234) is the fetch time that a successful fetch records.
        CallbackWrapper c = new CallbackWrapper(new ConfigFetchHandler(meta), new Date(1234), 3);
        Task ok = Tasks.forResult("x");
        // A successful task is passed through unchanged and records status -1 and time 1234.
        assertSame(ok, c.then(ok));
        assertEquals(-1, p.getInt("last_fetch_status", 0));
        assertEquals(1234, p.getLong("last_fetch_time_in_millis", 0));
        // A throttled-fetch exception records status 2.
        c.then(Tasks.forException(new FirebaseRemoteConfigFetchThrottledException()));
        assertEquals(2, p.getInt("last_fetch_status", 0));
        // Any other exception, here an IOException, records status 1.
        c.then(Tasks.forException(new IOException()));
        assertEquals(1, p.getInt("last_fetch_status", 0));
    }
}
