package app.gartatra;

import android.webkit.DownloadListener;

// DownloadListener compartilhado pelos webviews do TikTok e do Facebook.
// Nenhuma das variantes reage ao inicio de um download.
public final class DownloadStartListener implements DownloadListener {
    /**
     * Shared instances; kind is stored but onDownloadStart never reads it, so all three behave
     * alike.
     */
    public static final DownloadStartListener TIKTOK_VIDEO = new DownloadStartListener(0);
    public static final DownloadStartListener TIKTOK_AUDIO = new DownloadStartListener(1);
    public static final DownloadStartListener FACEBOOK_CLOUD = new DownloadStartListener(2);
    public final int kind;

    public DownloadStartListener(int kind) {
        this.kind = kind;
    }

    /**
     * Does nothing: the download request is ignored, nothing is fetched or opened.
     */
    @Override public void onDownloadStart(String url, String userAgent, String disposition,
                                           String mimetype, long contentLength) {
    }
}
