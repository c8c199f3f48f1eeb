/*
 * Gives page JavaScript two callbacks, error and result, that each post a task to the main thread.
 * result forwards the received file path with tag 18, and error passes only this bridge with tag
 * 23.
 */
package app.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.activity.PageErrorLogTask;
import androidx.appcompat.widget.PageMessageLogTask;

public final class JsResultBridge {
    @JavascriptInterface
    public void error() {
        new Handler(Looper.getMainLooper()).post(new PageErrorLogTask(this, 23));
    }

    @JavascriptInterface
    public void result(String filePath) {
        new Handler(Looper.getMainLooper()).post(new PageMessageLogTask(this, filePath, 18));
    }
}
