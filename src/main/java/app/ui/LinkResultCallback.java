package app.ui;

import android.util.Log;
import android.webkit.ValueCallback;

import com.download.allvideoshamel.tiktok_methods.CloudBypassWebviewActivity;

/**
 * Receives the link WebViewPoller read from the page (kind 0, the only one used). An http link
 * stops the polling and is opened in the web view, so the page's download reaches the screen's
 * DownloadStartListener; anything else is logged and polling goes on.
 */
public final class LinkResultCallback implements ValueCallback<String> {
    public final WebViewPoller poller;
    public final android.os.Handler handler;
    public final int kind;

    public LinkResultCallback(WebViewPoller poller, android.os.Handler handler, int kind) {
        this.poller = poller;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(String value) {
        String link = CloudBypassWebviewActivity.jsValue(value);
        Log.e(poller.owner.host.tag, "binding.progressBar reciveing data link " + link);
        if (link != null && link.contains("http")) {
            handler.removeCallbacksAndMessages(null);
            poller.webView.loadUrl(link);
        }
    }
}
