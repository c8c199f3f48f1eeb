/*
 * Relays a string from page JavaScript to a PageMessageLogTask run on the main thread.
 */
package app.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.appcompat.widget.PageMessageLogTask;

public final class JsMessageBridge {
    @JavascriptInterface
    public void fuck(String message) {
        // WebView calls interface methods on a background thread, so the task is posted to the
        // main looper.
        new Handler(Looper.getMainLooper()).post(new PageMessageLogTask(this, message, 19));
    }
}
