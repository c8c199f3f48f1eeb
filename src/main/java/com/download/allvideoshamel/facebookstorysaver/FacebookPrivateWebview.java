/*
 * Hosts a browser session in a web view with back, forward, home, close, paste-link and logout
 * controls, and watches each resource the page loads. onLoadResource records a new .mp4 address in
 * videoUrl and opens the save dialog at once, and that dialog hands the chosen name to
 * MultiActionClickListener kind 0. The web view keeps its own cookies, so the session lasts until
 * logout clears them. Loading the same address again opens nothing, because videoUrl still holds
 * it.
 */
package com.download.allvideoshamel.facebookstorysaver;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.download.allvideoshamel.R;

import app.base.BaseActivity;
import app.listeners.MultiActionClickListener;
import app.ui2.FacebookBrowserBinding;

import org.apache.commons.lang3.StringUtils;

/**
 * Facebook (with the user's own login) in a web view, for videos that are not public. When the
 * page plays a video its address is kept as videoUrl and a dialog asks for a file name; saving
 * downloads videoUrl under the typed name (MultiActionClickListener 0).
 */
public final class FacebookPrivateWebview extends BaseActivity {
    public static final String HOME_URL = "https://m.facebook.com/";

    public FacebookBrowserBinding binding;
    public WebView webView;
    public String videoUrl;
    public AlertDialog saveDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FacebookBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        webView = (WebView) binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The address bar text follows each finished page, including pages reached by
                // back, forward or a pasted link.
                binding.linkWebText.setText(url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // The inequality with videoUrl stops repeated loads of the same file from
                // reopening the dialog. A different .mp4 address replaces videoUrl and opens a new
                // dialog.
                if (url != null && url.startsWith("http") && url.contains(".mp4") && !url.equals(videoUrl)) {
                    videoUrl = url;
                    showSaveDialog();
                }
            }
        });
        binding.backButton.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        binding.nextButton.setOnClickListener(v -> {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        });
        binding.homeButton.setOnClickListener(v -> webView.loadUrl(HOME_URL));
        binding.closeButton.setOnClickListener(v -> finish());
        binding.pasteUrlButton.setOnClickListener(v -> openCopiedLink());
        binding.logoutButton.setOnClickListener(v -> {
            // removeAllCookies clears every cookie in the web view, not only the site's. The null
            // callback means nothing waits for the removal to finish.
            CookieManager.getInstance().removeAllCookies(null);
            webView.loadUrl(HOME_URL);
        });
        webView.loadUrl(HOME_URL);
    }

    /** Opens the link on the clipboard when it is a web address. */
    public void openCopiedLink() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // An empty clipboard, an item with no text, or text that does not start with "http" leaves
        // the page unchanged.
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            String link = clip.getItemAt(0).getText().toString().trim();
            if (link.startsWith("http")) {
                webView.loadUrl(link);
            }
        }
    }

    /** Asks for the file name of videoUrl; Save downloads it under the typed name (default when blank) as .mp4. */
    public void showSaveDialog() {
        // Any open save dialog is closed first, so one dialog shows at a time and the name typed
        // into the old one is lost.
        if (saveDialog != null && saveDialog.isShowing()) {
            saveDialog.dismiss();
        }
        final EditText nameInput = new EditText(this);
        nameInput.setHint(R.string.webview_save_hint);
        // The default name is "Facebook_" followed by the epoch milliseconds at the moment the
        // dialog opens, not the moment Save is tapped.
        final String defaultName = "Facebook_" + System.currentTimeMillis();
        nameInput.setText(defaultName);
        // Save trims the input and falls back to defaultName when it is blank, so "   " becomes
        // defaultName. It then forwards the dialog and button to a new MultiActionClickListener
        // kind 0.
        saveDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.webview_save_title)
                .setView(nameInput)
                .setPositiveButton(R.string.webview_save, (dialog, which) ->
                        new MultiActionClickListener(this, StringUtils.defaultIfBlank(nameInput.getText().toString().trim(), defaultName), 0).onClick(dialog, which))
                .setNegativeButton(R.string.cancel_option, null)
                .create();
        saveDialog.show();
    }
}
