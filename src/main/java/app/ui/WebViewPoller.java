/*
 * Repeating task that asks a WebView for the href of its sixth anchor element every two seconds
 * and hands each result to a LinkResultCallback. Each run also writes a log line under the owner's
 * tag, and the owner's host must be a TikTokDownloadWebview or the cast fails.
 */
package app.ui;

import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.download.allvideoshamel.activities.TikTokDownloadWebview;

public final class WebViewPoller implements Runnable {
    public final WebView webView;
    public final Handler handler;
    public final ScanCompletedListener owner;
    public WebViewPoller(ScanCompletedListener scanCompletedListener, WebView webView, Handler handler) {
        this.owner = scanCompletedListener;
        this.webView = webView;
        this.handler = handler;
    }
    @Override
    public void run() {
        Log.e(((TikTokDownloadWebview) this.owner.host).tag, "binding.progressBar reciveing data executed 1");
        WebView webView = this.webView;
        Handler handler = this.handler;
        // Index 5 is the sixth a element; if the page has fewer, the expression fails and yields
        // no link.
        webView.evaluateJavascript("javascript:document.getElementsByTagName('a')[5].getAttribute('href')", new LinkResultCallback(this, handler, 0));
        // Reposts itself after every run, so polling continues until this runnable is removed from
        // the handler.
        handler.postDelayed(this, 2000L);
    }
}
