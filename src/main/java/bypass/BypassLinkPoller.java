package bypass;

import android.webkit.WebView;

import com.download.allvideoshamel.tiktok_methods.CloudBypassWebviewActivity;

import app.ui.ValueCallbackHandler;

/**
 * Asks the page every two seconds for its video download link and hands the decoded result to
 * ValueCallbackHandler code 2, which downloads the first http link and stops the polling by
 * clearing the host's handler.
 */
public final class BypassLinkPoller implements Runnable {
    public final BypassPageListener listener;
    public final WebView webView;

    public BypassLinkPoller(BypassPageListener listener, WebView webView) {
        this.listener = listener;
        this.webView = webView;
    }

    @Override
    public void run() {
        final ValueCallbackHandler handler = new ValueCallbackHandler(this, 2);
        webView.evaluateJavascript(CloudBypassWebviewActivity.VIDEO_LINK_SCRIPT,
                value -> handler.onReceiveValue(CloudBypassWebviewActivity.jsValue(value)));
        listener.host.handler.postDelayed(this, BypassPageListener.POLL_DELAY_MS);
    }
}
