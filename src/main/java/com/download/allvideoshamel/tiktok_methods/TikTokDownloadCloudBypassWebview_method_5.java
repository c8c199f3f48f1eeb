package com.download.allvideoshamel.tiktok_methods;

import app.gartatra.DownloadStartListener;

/** TikTok method 5: page results logged (ValueCallbackHandler 6); the button opens TikTok (ActivityClickListener 11). */
public final class TikTokDownloadCloudBypassWebview_method_5 extends CloudBypassWebviewActivity {
    public static String sourceUrl = "https://savetik.co/";

    public TikTokDownloadCloudBypassWebview_method_5() {
        // Result code 6 logs the page results, and button code 11 opens TikTok.
        super(sourceUrl, 6, 11, DownloadStartListener.TIKTOK_VIDEO);
    }
}
