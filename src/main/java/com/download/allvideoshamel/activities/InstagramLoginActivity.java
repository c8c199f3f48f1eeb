package com.download.allvideoshamel.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.download.allvideoshamel.R;

import app.base.BaseActivity;
import app.gartatra.ProgressChromeClient;
import instagram.InstagramClient;

/**
 * Instagram's web login page. Its loading drives the swipe-refresh spinner (ProgressChromeClient
 * 2); pulling down reloads it. Once the page has left a session cookie the screen closes, and the
 * follower lists use that session.
 */
public class InstagramLoginActivity extends BaseActivity {
    public static final String LOGIN_URL = "https://www.instagram.com/accounts/login/";

    /** The screen's views: the swipe-refresh layout (primaryView) around the web view. */
    public static final class Binding {
        public final View primaryView;
        public final WebView webView;

        Binding(InstagramLoginActivity activity) {
            primaryView = activity.findViewById(R.id.instaLoginRefresh);
            webView = activity.findViewById(R.id.instaLoginWebView);
        }
    }

    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_login);
        binding = new Binding(this);

        CookieManager.getInstance().setAcceptCookie(true);
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        binding.webView.setWebChromeClient(new ProgressChromeClient(this, 2));
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                CookieManager.getInstance().flush();
                if (InstagramClient.loggedInUserId() != null) {
                    Toast.makeText(InstagramLoginActivity.this, R.string.insta_logged_in, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        ((SwipeRefreshLayout) binding.primaryView).setOnRefreshListener(() -> binding.webView.reload());
        binding.webView.loadUrl(LOGIN_URL);
    }

    @Override
    public void onBackPressed() {
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
