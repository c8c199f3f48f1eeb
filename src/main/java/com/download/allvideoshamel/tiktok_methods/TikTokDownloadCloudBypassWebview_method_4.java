package com.download.allvideoshamel.tiktok_methods;

import app.gartatra.DownloadStartListener;

/** TikTok method 4: the site is used by hand; the button opens TikTok (ActivityClickListener 10). */
public final class TikTokDownloadCloudBypassWebview_method_4 extends CloudBypassWebviewActivity {
    public static String sourceUrl = "https://ttdownloader.com/";

    public TikTokDownloadCloudBypassWebview_method_4() {
        // A result code of -1 means no page results are read, and button code 10 opens TikTok.
        super(sourceUrl, -1, 10, DownloadStartListener.TIKTOK_VIDEO);
    }
}
