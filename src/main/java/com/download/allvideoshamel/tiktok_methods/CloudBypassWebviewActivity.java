package com.download.allvideoshamel.tiktok_methods;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.download.allvideoshamel.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.base.BaseActivity;
import app.gartatra.ConsoleLogClient;
import app.ui.ActivityClickListener;
import bypass.BypassPageListener;

/**
 * Common part of the web-view downloader screens that open a download site in a real web view
 * (so the site's browser check passes), hand it the video link from the "link" extra and log what
 * the page answers under the screen's tag. Each screen names its site, the ValueCallbackHandler
 * code of its page results (-1: none) and the ActivityClickListener code of its open-app button
 * (-1: no button).
 */
public abstract class CloudBypassWebviewActivity extends BaseActivity {
    /**
     * The intent extra that carries the video link. DownloadVideosMain.showScreens sets it.
     */
    public static final String EXTRA_LINK = "link";
    /** Script whose result is the first link on the page that points at a video file. */
    public static final String VIDEO_LINK_SCRIPT = "(function(){var a=document.getElementsByTagName('a');"
            + "for(var i=0;i<a.length;i++){var h=a[i].getAttribute('href');"
            + "if(h&&(h.indexOf('.mp4')>=0||a[i].hasAttribute('download')))return h;}return null;})()";

    /**
     * The tag is the concrete screen's class name, so each site's results are logged under their
     * own tag.
     */
    public final String tag = getClass().getSimpleName();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final String pageUrl;
    public final int resultCode;
    public final int openAppCode;
    public final DownloadListener downloadListener;
    public WebView webView;
    /** The video link handed to the page; null when the screen was opened without one. */
    public String link;
    public boolean linkSubmitted;

    protected CloudBypassWebviewActivity(String pageUrl, int resultCode, int openAppCode, DownloadListener downloadListener) {
        this.pageUrl = pageUrl;
        this.resultCode = resultCode;
        this.openAppCode = openAppCode;
        this.downloadListener = downloadListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_bypass_webview);
        // Read before the page loads so that pageScript has the link on the first load. It is null
        // when the screen opens without the extra.
        link = getIntent().getStringExtra(EXTRA_LINK);
        View openApp = findViewById(R.id.btnOpenApp);
        // A negative code hides the button. Otherwise a click goes to ActivityClickListener with
        // this code.
        if (openAppCode < 0) {
            openApp.setVisibility(View.GONE);
        } else {
            openApp.setOnClickListener(new ActivityClickListener(this, openAppCode));
        }
        webView = findViewById(R.id.webView);
        // The site's own scripts need JavaScript and DOM storage to run, and pageScript needs
        // JavaScript to be evaluated.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new ConsoleLogClient());
        webView.setWebViewClient(createClient());
        webView.setDownloadListener(createDownloadListener());
        // Loading starts last, after the clients and the download listener are set, so the first
        // page events reach them.
        webView.loadUrl(pageUrl);
    }

    protected WebViewClient createClient() {
        return new BypassPageListener(this, resultCode);
    }

    protected DownloadListener createDownloadListener() {
        return downloadListener;
    }

    /**
     * The script run when a page has loaded: the first time, it types the video link into the
     * page's first text field and submits its form (its result is the typed value, or null
     * without a field); afterwards it reads the page's HTML.
     */
    public String pageScript() {
        // Without a link, or after the first submission, every later load only reads the HTML.
        // This way the form is submitted at most once.
        if (link == null || linkSubmitted) {
            return "document.documentElement.outerHTML";
        }
        // Set before the script runs, so the page load that follows the form submission does not
        // submit again.
        linkSubmitted = true;
        // JSONObject.quote turns the link into a quoted, escaped string literal, so quotes or
        // backslashes in the link cannot break the script.
        return "(function(){var i=document.querySelector('input[type=text],input[type=url],input:not([type])');"
                + "if(!i)return null;i.value=" + JSONObject.quote(link) + ";if(i.form)i.form.submit();return i.value;})()";
    }

    /** Decodes a script result as evaluateJavascript hands it over (JSON): a string, or null. */
    public static String jsValue(String json) {
        if (json == null) {
            return null;
        }
        try {
            // evaluateJavascript delivers a string result as quoted JSON: "\"abc\"" decodes to
            // abc. A null result arrives as null, which becomes Java null.
            Object value = new JSONTokener(json).nextValue();
            return value == JSONObject.NULL ? null : value.toString();
        } catch (JSONException e) {
            // Text that is not valid JSON is returned unchanged.
            return json;
        }
    }

    @Override
    protected void onDestroy() {
        // Pending posts on the handler are dropped so they do not run against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
