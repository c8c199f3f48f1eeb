package app.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.activity.AuN;
import androidx.appcompat.widget.cOPde_2;

/**
 * JavaScript calls arrive off the UI thread, so both methods hand their work to the main looper.
 */
public final class JsResultBridge {
    @JavascriptInterface
    public void error() {
        new Handler(Looper.getMainLooper()).post(new AuN(this, 23));
    }

    @JavascriptInterface
    public void result(String filePath) {
        new Handler(Looper.getMainLooper()).post(new cOPde_2(this, filePath, 18));
    }
}
