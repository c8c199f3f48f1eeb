package com.download.allvideoshamel.tiktok_methods;

import app.gartatra.DownloadStartListener;

/** Facebook method 2: the site is used by hand; its button is ActivityClickListener 7. */
public final class FacebookDownloadCloudBypassWebview_method_2 extends CloudBypassWebviewActivity {
    public static String sourceUrl = "https://www.getfvid.com/";

    public FacebookDownloadCloudBypassWebview_method_2() {
        // A result code of -1 means page results are never read; the user works the site by hand.
        super(sourceUrl, -1, 7, DownloadStartListener.FACEBOOK_CLOUD);
    }
}
