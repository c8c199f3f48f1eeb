package com.download.allvideoshamel.tiktok_methods;

import app.gartatra.DownloadStartListener;

/** TikTok method 7: page results logged (ValueCallbackHandler default, 8); the button opens TikTok (ActivityClickListener default, 13). */
public final class TikTokDownloadCloudBypassWebview_method_7 extends CloudBypassWebviewActivity {
    public static String sourceUrl = "https://tiktokio.com/";

    public TikTokDownloadCloudBypassWebview_method_7() {
        // Result code 8 logs the page results, and button code 13 opens TikTok.
        super(sourceUrl, 8, 13, DownloadStartListener.TIKTOK_VIDEO);
    }
}
