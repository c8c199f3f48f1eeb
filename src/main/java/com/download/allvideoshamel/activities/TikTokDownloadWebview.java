package com.download.allvideoshamel.activities;

import android.webkit.DownloadListener;
import android.webkit.WebViewClient;

import com.download.allvideoshamel.tiktok_methods.CloudBypassWebviewActivity;

import app.ui.DownloadStartListener;
import app.ui.ScanCompletedListener;

/**
 * TikTok downloader page in a web view: the page gets the video link, WebViewPoller reads its
 * download link every two seconds and the downloads the page starts are saved as
 * Tiktok_video_<time>.mp4. The button opens the TikTok app (ActivityClickListener 4).
 */
public final class TikTokDownloadWebview extends CloudBypassWebviewActivity {
    public static String sourceUrl = "https://snaptik.app/";

    public TikTokDownloadWebview() {
        // The base class gets sourceUrl as it stands when the activity is constructed, so a change
        // to this static field changes what later instances load.
        super(sourceUrl, 0, 4, null);
    }

    @Override
    protected WebViewClient createClient() {
        // This client handles the page's loads.
        return new ScanCompletedListener(this);
    }

    @Override
    protected DownloadListener createDownloadListener() {
        // DownloadStartListener mode 0 saves the downloads the page starts.
        return new DownloadStartListener(this, 0);
    }
}
