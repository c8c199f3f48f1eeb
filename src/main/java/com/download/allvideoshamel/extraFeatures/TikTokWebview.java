package com.download.allvideoshamel.extraFeatures;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.download.allvideoshamel.R;

import app.base.BaseActivity;
import app.gartatra.DownloadStartListener;
import app.gartatra.JsBridge;
import app.gartatra.TikTokProgressClient;
import app.ui.ActivityClickListener;
import app.ui2.WebScreenBinding;

/**
 * TikTok in a web view. The page's loading shows in the progress bar (TikTokProgressClient);
 * after each page the HTML is handed to the JS bridge (JsBridge.showHTML), which keeps it and
 * shows the download button; the video the page plays is kept as videoUrl, which the button
 * downloads (ActivityClickListener 6). Downloads the page itself starts are ignored.
 */
public final class TikTokWebview extends BaseActivity {
    public static final String HOME_URL = "https://www.tiktok.com/";
    /** Hands the page's address and HTML to the bridge registered as "HtmlViewer". */
    public static final String SHOW_HTML_SCRIPT = "window.HtmlViewer.showHTML(location.href,"
            + "'<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');";

    /** primaryView: the download button; secondaryView: the progress bar. */
    public WebScreenBinding binding;
    /**
     * The last video resource the page loaded; empty until one matches isVideoUrl.
     */
    public String videoUrl;
    /** Written by JsBridge on the page's bridge thread. */
    public volatile String lastHtml;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebScreenBinding.inflate(getLayoutInflater(), R.layout.activity_tiktok_webview,
                R.id.btnDownload, R.id.progressBar);
        setContentView(binding.rootView);
        // Hidden until the bridge has received the page's HTML and shows it.
        binding.primaryView.setVisibility(View.GONE);
        binding.primaryView.setOnClickListener(new ActivityClickListener(this, 6));
        WebView webView = binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The name "HtmlViewer" must stay equal to window.HtmlViewer in SHOW_HTML_SCRIPT, or the
        // script finds no bridge.
        webView.addJavascriptInterface(new JsBridge(this), "HtmlViewer");
        webView.setWebChromeClient(new TikTokProgressClient(this, 0));
        webView.setDownloadListener(DownloadStartListener.TIKTOK_VIDEO);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page load, so the bridge always gets the HTML of the
                // newest page.
                view.evaluateJavascript(SHOW_HTML_SCRIPT, null);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Every matching resource replaces the previous one, so the latest video loaded
                // wins.
                if (isVideoUrl(url)) {
                    videoUrl = url;
                }
            }
        });
        String link = getIntent().getStringExtra("link");
        // Only links that start with "http" (https too) are opened. A missing link or any other
        // scheme opens HOME_URL.
        webView.loadUrl(link != null && link.startsWith("http") ? link : HOME_URL);
    }

    /** A resource the page loads is its video when it is an mp4 file or a video-typed CDN link. */
    public static boolean isVideoUrl(String url) {
        return url != null && url.startsWith("http")
                && (url.contains(".mp4") || url.contains("mime_type=video"));
    }
}
