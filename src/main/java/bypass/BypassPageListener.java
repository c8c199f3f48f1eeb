package bypass;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.download.allvideoshamel.tiktok_methods.CloudBypassWebviewActivity;

import app.ui.ValueCallbackHandler;

/**
 * Page client of the cloud-bypass screens. When a page has loaded it runs the host's page script
 * and hands the result to ValueCallbackHandler under the host's code, which logs it under the
 * host's tag. Code 3 (the first TikTok method) runs the script through a delayed BypassPageTask,
 * giving the site's browser check time to finish; code 1 (Facebook method 1) also starts polling
 * the page for the download link (BypassLinkPoller). A negative code runs nothing.
 */
public final class BypassPageListener extends WebViewClient {
    public static final long TASK_DELAY_MS = 3000L;
    public static final long POLL_DELAY_MS = 2000L;
    public final CloudBypassWebviewActivity host;
    public final int code;

    public BypassPageListener(CloudBypassWebviewActivity host, int code) {
        this.host = host;
        this.code = code;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (code < 0) {
            return;
        }
        if (code == 3) {
            host.handler.postDelayed(new BypassPageTask(this, view), TASK_DELAY_MS);
            return;
        }
        view.evaluateJavascript(host.pageScript(), new ValueCallbackHandler(this, code));
        if (code == 1) {
            // One poller at a time: a new page restarts it.
            host.handler.removeCallbacksAndMessages(null);
            host.handler.postDelayed(new BypassLinkPoller(this, view), POLL_DELAY_MS);
        }
    }
}
