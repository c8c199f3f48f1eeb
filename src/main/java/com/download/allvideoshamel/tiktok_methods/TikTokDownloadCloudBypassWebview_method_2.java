package com.download.allvideoshamel.tiktok_methods;

import app.gartatra.DownloadStartListener;

/** TikTok method 2: page results logged (ValueCallbackHandler 4); the button opens TikTok (ActivityClickListener 8). */
public final class TikTokDownloadCloudBypassWebview_method_2 extends CloudBypassWebviewActivity {
    public static String sourceUrl = "https://musicaldown.com/";

    public TikTokDownloadCloudBypassWebview_method_2() {
        // Result code 4 logs the page results, and button code 8 opens TikTok.
        super(sourceUrl, 4, 8, DownloadStartListener.TIKTOK_VIDEO);
    }
}
