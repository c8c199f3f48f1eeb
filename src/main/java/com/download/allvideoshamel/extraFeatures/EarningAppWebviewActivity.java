package com.download.allvideoshamel.extraFeatures;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.download.allvideoshamel.R;

import app.base.BaseActivity;
import app.gartatra.ProgressChromeClient;
import app.ui2.WebScreenBinding;

/**
 * The earning page in a web view (the "link" extra, else R.string.earning_page_url), with its
 * loading shown in a progress bar (ProgressChromeClient kind 0).
 */
public final class EarningAppWebviewActivity extends BaseActivity {
    /** primaryView: the progress bar. */
    public WebScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress bar is the primary view; 0 means there is no secondary view.
        binding = WebScreenBinding.inflate(getLayoutInflater(), R.layout.activity_earning_webview, R.id.progressBar, 0);
        setContentView(binding.rootView);
        WebView webView = binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // ProgressChromeClient kind 0 moves the bar as the page loads.
        webView.setWebChromeClient(new ProgressChromeClient(this, 0));
        String link = getIntent().getStringExtra("link");
        // Only a null extra falls back to R.string.earning_page_url; an empty string is loaded as
        // given.
        webView.loadUrl(link != null ? link : getString(R.string.earning_page_url));
    }
}
