package bypass;

import android.webkit.WebView;

import app.ui.ValueCallbackHandler;

/**
 * Runs the host's page script some time after the page loaded; the result goes to
 * ValueCallbackHandler code 3, which logs it under the host's tag.
 */
public final class BypassPageTask implements Runnable {
    public final BypassPageListener listener;
    public final WebView webView;

    public BypassPageTask(BypassPageListener listener, WebView webView) {
        this.listener = listener;
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.evaluateJavascript(listener.host.pageScript(), new ValueCallbackHandler(this, 3));
    }
}
