/*
 * On each finished page, fills the element with id url with the stored input and clicks the
 * element with id submit. The script result goes to DelayedValueCallback along with the shared
 * flags, handler and link holders. The one-element webpageLoaded array is only read here, which
 * lets any holder of the same array stop later page finishes from resubmitting. Requests whose URL
 * contains google or facebook get an empty text response, and load errors call
 * dismissMyDialogErrorToastFrag. Every override runs the same code for variant 0 and for other
 * values, except that the variant is passed on to DelayedValueCallback.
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

import org.json.JSONObject;

import app.ui2.FragmentBinding;
import reflect.ListRef;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;

public final class PageLoadClient extends WebViewClient {
    /**
     * Passed through to DelayedValueCallback; it changes nothing else in this class.
     */
    public final int variant;
    public final String inputValue;
    /**
     * A shared one-element flag; while it is false, each finished page submits the form again.
     */
    public final boolean[] webpageLoaded;
    public final DownloadMainFragment fragment;
    public final Handler handler;
    public final ListRef toDownloadPhotoLink;
    public final ListRef toDownloadVideoLink;
    /**
     * Not read here; passed to DelayedValueCallback together with the link holders.
     */
    public final boolean[] downloadStarted;

    public PageLoadClient(String inputValue, boolean[] webpageLoaded, DownloadMainFragment downloadMainFragment, Handler handler, ListRef photoLinks, ListRef videoLinks, boolean[] downloadStarted, int variant) {
        this.variant = variant;
        this.inputValue = inputValue;
        this.webpageLoaded = webpageLoaded;
        this.fragment = downloadMainFragment;
        this.handler = handler;
        this.toDownloadPhotoLink = photoLinks;
        this.toDownloadVideoLink = videoLinks;
        this.downloadStarted = downloadStarted;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (this.variant) {
            case 0:
                // Returning false lets the WebView load request-based navigations itself, without
                // going through the String overload.
                return false;
            default:
                return false;
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        switch (this.variant) {
            case 0:
                // The default implementation forwards to the String overload, so the google and
                // facebook filter below still applies.
                return super.shouldInterceptRequest(view, request);
            default:
                return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        switch (this.variant) {
            case 0:
                // A case-sensitive substring check anywhere in the URL; all other URLs load
                // normally.
                if (!StringsKt.contains(url, "google", false) && !StringsKt.contains(url, "facebook", false)) {
                    return super.shouldInterceptRequest(view, url);
                }
                // Requests to google and facebook get an empty response
                byte[] bytes = "".getBytes(Charsets.UTF_8);
                // A zero-length UTF-8 stream with the text/plain MIME type serves as the body, so
                // the page gets a response rather than a network load.
                return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(bytes));
            default:
                if (!StringsKt.contains(url, "google", false) && !StringsKt.contains(url, "facebook", false)) {
                    return super.shouldInterceptRequest(view, url);
                }
                byte[] bytes2 = "".getBytes(Charsets.UTF_8);
                return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(bytes2));
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (this.variant) {
            case 0:
                return super.shouldOverrideUrlLoading(view, url);
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        switch (this.variant) {
            case 0:
                super.onLoadResource(view, url);
                return;
            default:
                super.onLoadResource(view, url);
                return;
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (this.variant) {
            case 0:
                super.onPageFinished(view, url);
                Log.e("workkkk url", "binding!!.progressBar reciveing data0 " + url);
                try {
                    // Fill the 'url' field with the input value, quoted as a JS string, and submit the form
                    String script = "javascript:(function() { var ell = document.getElementById('url');ell.value =" + JSONObject.quote(this.inputValue) + ";var bbb = document.getElementById('submit');bbb.click();})();";
                    // Injection is skipped once webpageLoaded[0] is true, so redirects or reloads
                    // after that point do not submit the input again.
                    if (!this.webpageLoaded[0]) {
                        FragmentBinding fragmentBinding = this.fragment.binding;
                        // DelayedValueCallback receives the flag, handler, both link holders and
                        // downloadStarted, with variant 0 forwarded.
                        fragmentBinding.webView.evaluateJavascript(script, new DelayedValueCallback(this.webpageLoaded, this.handler, this.fragment, this.toDownloadPhotoLink, this.toDownloadVideoLink, this.downloadStarted, 0));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    this.fragment.dismissMyDialogErrorToastFrag();
                    return;
                }
            default:
                super.onPageFinished(view, url);
                Log.e("workkkk url", "binding!!.progressBar reciveing data0 " + url);
                try {
                    String script2 = "javascript:(function() { var ell = document.getElementById('url');ell.value =" + JSONObject.quote(this.inputValue) + ";var bbb = document.getElementById('submit');bbb.click();})();";
                    if (!this.webpageLoaded[0]) {
                        FragmentBinding fragmentBinding2 = this.fragment.binding;
                        // Same as variant 0, except that DelayedValueCallback gets variant 1.
                        fragmentBinding2.webView.evaluateJavascript(script2, new DelayedValueCallback(this.webpageLoaded, this.handler, this.fragment, this.toDownloadPhotoLink, this.toDownloadVideoLink, this.downloadStarted, 1));
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    this.fragment.dismissMyDialogErrorToastFrag();
                    return;
                }
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (this.variant) {
            case 0:
                super.onReceivedError(view, errorCode, description, failingUrl);
                this.fragment.dismissMyDialogErrorToastFrag();
                return;
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
                this.fragment.dismissMyDialogErrorToastFrag();
                return;
        }
    }
}
