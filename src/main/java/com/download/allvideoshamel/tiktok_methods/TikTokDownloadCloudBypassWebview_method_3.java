package com.download.allvideoshamel.tiktok_methods;

import app.gartatra.DownloadStartListener;

/** TikTok method 3: page results logged (ValueCallbackHandler 5); the button opens TikTok (ActivityClickListener 9). */
public final class TikTokDownloadCloudBypassWebview_method_3 extends CloudBypassWebviewActivity {
    public static String sourceUrl = "https://tikmate.app/";

    public TikTokDownloadCloudBypassWebview_method_3() {
        // Result code 5 logs the page results, and button code 9 opens TikTok.
        super(sourceUrl, 5, 9, DownloadStartListener.TIKTOK_VIDEO);
    }
}
