/*
 * Whenever a page finishes loading, injects a script that puts the username into the page's first
 * input and clicks its sixth button, then passes the script result to InstaLinkCallback with the
 * shared handler, link lists and state. URL loads stay inside the same WebView, and any URL
 * containing google or facebook gets an empty response. Load errors, and Java exceptions while
 * injecting, call the fragment's dismissMyDialogErrorToastFrag.
 */
package app.raltabex;

import android.os.Handler;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.download.allvideoshamel.fragments.DownloadMainFragment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.json.JSONObject;

import app.ui2.FragmentBinding;
import reflect.StateRef;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;

public final class LoginWebViewClient extends WebViewClient {
    public final String username;
    public final DownloadMainFragment fragment;
    public final Handler handler;
    public final ArrayList<String> imageLinks;
    public final ArrayList<String> videoLinks;
    public final StateRef stateRef;

    public LoginWebViewClient(String username, DownloadMainFragment downloadMainFragment, Handler handler, ArrayList<String> imageLinks, ArrayList<String> videoLinks, StateRef stateRef) {
        this.username = username;
        this.fragment = downloadMainFragment;
        this.handler = handler;
        this.imageLinks = imageLinks;
        this.videoLinks = videoLinks;
        this.stateRef = stateRef;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        Log.e("workkkk url", "binding!!.progressBar reciveing data " + url);
        try {
            // Fill the first input with the value and press the sixth button of the page
            String script = "javascript:(function() { var ell = document.getElementsByTagName('input');ell[0].value =" + JSONObject.quote(this.username) + ";var bbb = document.getElementsByTagName('button');bbb[5].click();})();";
            FragmentBinding fragmentBinding = this.fragment.binding;
            fragmentBinding.webView.evaluateJavascript(script, new InstaLinkCallback(this.handler, this.fragment, this.imageLinks, this.videoLinks, this.stateRef));
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.dismissMyDialogErrorToastFrag();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Loads every navigated URL in this same WebView and returns true, so the WebView does not
        // handle it itself.
        webView.loadUrl(url);
        return true;
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // The default implementation forwards to the String overload above, so request-based
        // navigation also stays in this WebView.
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // The default implementation forwards to the String overload below, so the google and
        // facebook filter applies to these requests as well.
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // A case-sensitive substring test anywhere in the URL, so a query parameter containing
        // google is blocked as well.
        if (!StringsKt.contains(url, "google", false) && !StringsKt.contains(url, "facebook", false)) {
            return super.shouldInterceptRequest(webView, url);
        }
        // Requests to google and facebook get an empty response
        byte[] bytes = "".getBytes(Charsets.UTF_8);
        return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(bytes));
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        this.fragment.dismissMyDialogErrorToastFrag();
    }
}
