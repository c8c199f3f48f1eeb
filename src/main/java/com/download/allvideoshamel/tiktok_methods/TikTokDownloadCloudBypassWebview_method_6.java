package com.download.allvideoshamel.tiktok_methods;

import app.gartatra.DownloadStartListener;

/** TikTok method 6: page results logged (ValueCallbackHandler 7); the button opens TikTok (ActivityClickListener 12). */
public final class TikTokDownloadCloudBypassWebview_method_6 extends CloudBypassWebviewActivity {
    public static String sourceUrl = "https://lovetik.com/";

    public TikTokDownloadCloudBypassWebview_method_6() {
        // Result code 7 logs the page results, and button code 12 opens TikTok.
        super(sourceUrl, 7, 12, DownloadStartListener.TIKTOK_VIDEO);
    }
}
