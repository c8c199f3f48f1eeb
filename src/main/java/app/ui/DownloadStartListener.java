/*
 * Turns a WebView download request on the TikTok webview screen into a DownloadHelper download,
 * saved as an .mp4 whose base name is "Tiktok_video_" plus the current milliseconds.
 */
package app.ui;

import android.webkit.DownloadListener;

import com.download.allvideoshamel.activities.TikTokDownloadWebview;

import java.util.Objects;

import download.DownloadHelper;

public final class DownloadStartListener implements DownloadListener {
    public final int action;
    public final TikTokDownloadWebview activity;
    public DownloadStartListener(TikTokDownloadWebview tikTokDownloadWebview, int action) {
        this.action = action;
        this.activity = tikTokDownloadWebview;
    }
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                                      String mimetype, long contentLength) {
        // Both branches are identical, so the action value has no effect, and the user agent,
        // content disposition, mime type and length reported by the WebView are ignored.
        switch (action) {
            case 0: {
                Objects.requireNonNull(activity);
                // For a request at 12345 ms the base name is "Tiktok_video_12345", and ".mp4" is
                // passed whatever mimetype the WebView reported.
                DownloadHelper.startDownload(activity, url,
                        new StringBuilder("Tiktok_video_").append(
                                System.currentTimeMillis()).toString(), ".mp4");
                break;
            }
            default: {
                Objects.requireNonNull(activity);
                DownloadHelper.startDownload(activity, url,
                        new StringBuilder("Tiktok_video_").append(
                                System.currentTimeMillis()).toString(), ".mp4");
                break;
            }
        }
    }
}
