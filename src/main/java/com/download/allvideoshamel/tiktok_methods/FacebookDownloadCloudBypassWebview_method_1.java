package com.download.allvideoshamel.tiktok_methods;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.download.allvideoshamel.R;

import app.gartatra.DownloadStartListener;

/**
 * Facebook method 1: the page gets the video link (results logged, ValueCallbackHandler 1) and is
 * polled for the download link (BypassLinkPoller); the first http link is downloaded once as
 * Facebook_<time>.mp4, then the progress dialog is dismissed and the screen finishes
 * (ValueCallbackHandler 2).
 */
public final class FacebookDownloadCloudBypassWebview_method_1 extends CloudBypassWebviewActivity {
    public static String sourceUrl = "https://fdown.net/";
    public ProgressDialog progressDialog;
    public boolean downloadStarted;

    public FacebookDownloadCloudBypassWebview_method_1() {
        super(sourceUrl, 1, -1, DownloadStartListener.FACEBOOK_CLOUD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is shown after the page starts loading. It stays up until the download starts
        // or the screen finishes.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.webview_loading));
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here too, so a screen that finishes while it is showing does not
        // leak its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
