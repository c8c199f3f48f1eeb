package com.download.allvideoshamel.tiktok_methods;

import app.gartatra.DownloadStartListener;

/** TikTok method 1: page results are read after a delay (BypassPageTask, ValueCallbackHandler 3). */
public final class TikTokDownloadCloudBypassWebview extends CloudBypassWebviewActivity {
    public static String sourceUrl = "https://ssstik.io/";

    public TikTokDownloadCloudBypassWebview() {
        // Result code 3 reads page results after a delay. An open-app code of -1 hides the button.
        super(sourceUrl, 3, -1, DownloadStartListener.TIKTOK_VIDEO);
    }
}
