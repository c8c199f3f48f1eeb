/*
 * Shared helpers for the Robolectric tests. serve starts a one-reply HTTP server on the loopback
 * interface; it records each request URI in seen and points InstagramClient at itself. await pumps
 * the main looper until a condition holds. downloads lists the downloads queued with the shadow
 * DownloadManager, and row lays out a RecyclerView so its rows exist. seen and
 * InstagramClient.baseUrl are process-wide, so callers clear seen and reset the server state
 * between tests.
 */
package jobs;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

/** Test support: a loopback JSON server, waiting for replies, enqueued downloads, list rows. */
final class Loopback {
    /**
     * Request URIs in arrival order, added from the server's handler thread; tests read them by
     * index.
     */
    static final List<String> seen = new ArrayList<>();

    /** Serves body to every request on 127.0.0.1 and points InstagramClient at it. */
    static HttpServer serve(String body) throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build baseUrl.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", ex -> {
            seen.add(ex.getRequestURI().toString());
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.getResponseHeaders().add("Connection", "close"); // no pooled link to a stopped server
            // The exact body length is sent, so the client reads the whole body without chunking.
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        s.start();
        // baseUrl is static, so every later InstagramClient request comes here until the test
        // resets it.
        instagram.InstagramClient.baseUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        return s;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times at 20 ms each, about 8 seconds, idling the main looper so posted
        // callbacks run. It does not fail on timeout; the caller's asserts do. The final idle
        // flushes work posted by the last change of state.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** "title uri" of every enqueued download, oldest first. */
    static List<String> downloads() {
        DownloadManager dm = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        List<String> out = new ArrayList<>();
        // Tries ids 0 through the request count inclusive and skips ids with no request, so both
        // 0-based and 1-based numbering are covered.
        for (long id = 0; id <= shadowOf(dm).getRequestCount(); id++) {
            DownloadManager.Request r = shadowOf(dm).getRequest(id);
            if (r != null) out.add(shadowOf(r).getTitle() + " " + shadowOf(r).getUri());
        }
        return out;
    }

    static View row(RecyclerView rv, int i) {
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind its visible rows;
        // getChildAt returns null if fewer than i+1 are attached.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(i);
    }
}
