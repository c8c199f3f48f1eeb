package com.download.allvideoshamel.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.download.allvideoshamel.R;

import app.base.BaseActivity;

/**
 * Opens the page a push notification hands over under the extra "link" (the rate-us page).
 */
public final class RateUsWebView extends BaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us_webview);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String link = getIntent().getStringExtra("link");
        // A missing or blank "link" extra closes the screen at once, so an empty web page never
        // shows.
        if (link == null || link.trim().isEmpty()) {
            finish();
            return;
        }
        // Loaded trimmed, so spaces around the link in the extra do not spoil the address.
        webView.loadUrl(link.trim());
    }
}
