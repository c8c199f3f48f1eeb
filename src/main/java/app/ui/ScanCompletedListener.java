package app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.download.allvideoshamel.tiktok_methods.CloudBypassWebviewActivity;

/**
 * Page client of TikTokDownloadWebview. When a page has loaded it runs the host's page script
 * (the result is logged through ValueCallbackHandler code 0) and starts the WebViewPoller that
 * reads the page's download link every two seconds.
 */
public final class ScanCompletedListener extends WebViewClient {
    public final CloudBypassWebviewActivity host;

    public ScanCompletedListener(CloudBypassWebviewActivity host) {
        this.host = host;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript(host.pageScript(), new ValueCallbackHandler(this, 0));
        // One poller at a time: a new page restarts it.
        host.handler.removeCallbacksAndMessages(null);
        host.handler.postDelayed(new WebViewPoller(this, view, host.handler), 2000L);
    }
}
