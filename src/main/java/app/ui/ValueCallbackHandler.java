/*
 * Receives JavaScript evaluation results from several webview screens and acts on them according
 * to action. Each action fixes both the wrapper type of target and the activity reached through
 * it. Most cases only log the received string together with that activity's tag. Action 2 treats a
 * result containing "http" as a finished video link: it clears pending handler work, starts one
 * download, closes the progress dialog and finishes the activity. A target whose type does not
 * match the action fails with ClassCastException when the value arrives.
 */
package app.ui;

import android.webkit.ValueCallback;

import com.download.allvideoshamel.activities.TikTokDownloadWebview;
import com.download.allvideoshamel.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;

import download.DownloadHelper;
import app.util.StringUtils;

public final class ValueCallbackHandler implements ValueCallback {
    public final int action;
    /**
     * Always a wrapper and never the activity itself: the activity is read from its host field, or
     * from listener.host for actions 2 and 3.
     */
    public final Object target;
    public ValueCallbackHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }
    @Override
    public final void onReceiveValue(Object value) {
        switch (action) {
            // The value is cast to String; a null value passes the cast, while any other type
            // fails with ClassCastException.
            case 0:
                com.google.android.datatransport.runtime.LogHelpers.logValue("binding.progressBar reciveing data ",
                        (String) value, ((TikTokDownloadWebview) ((ScanCompletedListener) target).host).tag);
                break;
            case 1: com.google.android.datatransport.runtime.LogHelpers.logValue("binding.progressBar reciveing data ", (String) value,
                        ((FacebookDownloadCloudBypassWebview_method_1) ((bypass.BypassPageListener) target).host).tag);
                break;
            // A null result or text without "http" produces only the first log line and changes
            // nothing.
            case 2: final String str = (String) value;
                com.google.android.datatransport.runtime.LogHelpers.logValue("binding.progressBar reciveing data download ", str,
                        ((FacebookDownloadCloudBypassWebview_method_1) ((bypass.BypassLinkPoller) target).listener.host).tag);
                // Once a link appears, removeCallbacksAndMessages(null) below clears every pending
                // callback and message on the activity's handler before the download starts.
                if (str != null && str.contains("http")) {
                    com.google.android.datatransport.runtime.LogHelpers.logValue("binding.progressBar reciveing data http ", str,
                            ((FacebookDownloadCloudBypassWebview_method_1) ((bypass.BypassLinkPoller) target).listener.host).tag);
                    ((FacebookDownloadCloudBypassWebview_method_1) ((bypass.BypassLinkPoller) target).listener.host).handler.removeCallbacksAndMessages(
                            null);
                    final FacebookDownloadCloudBypassWebview_method_1 facebookDownloadCloudBypassWebview_method_1 = (FacebookDownloadCloudBypassWebview_method_1) ((bypass.BypassLinkPoller) target).listener.host;
                    // downloadStarted limits the download to one even if another matching result
                    // arrives before finish takes effect, and the flag is set only after
                    // startDownload returns; for a link at 12345 ms the file is named
                    // "Facebook_12345" with ".mp4".
                    if(!facebookDownloadCloudBypassWebview_method_1.downloadStarted) {
                        DownloadHelper.startDownload(facebookDownloadCloudBypassWebview_method_1,
                                str,
                                StringUtils.newBuilder("Facebook_").append(System.currentTimeMillis()).toString(),
                                ".mp4");
                        ((FacebookDownloadCloudBypassWebview_method_1) ((bypass.BypassLinkPoller) target).listener.host).downloadStarted = true;
                    }
                    // The dialog is dismissed only if it exists and is showing, so a screen that
                    // never showed it still finishes without error.
                    if (((FacebookDownloadCloudBypassWebview_method_1) ((bypass.BypassLinkPoller) target).listener.host).progressDialog != null && ((FacebookDownloadCloudBypassWebview_method_1) ((bypass.BypassLinkPoller) target).listener.host).progressDialog.isShowing()) {
                        ((FacebookDownloadCloudBypassWebview_method_1) ((bypass.BypassLinkPoller) target).listener.host).progressDialog.dismiss();
                    }
                    ((FacebookDownloadCloudBypassWebview_method_1) ((bypass.BypassLinkPoller) target).listener.host).finish();
                } break;
            // Action 3 reaches the activity through the task's listener, unlike actions 1 and 4 to
            // 7, which read host directly from a BypassPageListener.
            case 3: com.google.android.datatransport.runtime.LogHelpers.logValue("binding.progressBar reciveing data ", (String) value,
                        ((TikTokDownloadCloudBypassWebview) ((bypass.BypassPageTask) target).listener.host).tag);
                break;
            case 4: com.google.android.datatransport.runtime.LogHelpers.logValue("binding.progressBar reciveing data ", (String) value,
                        ((TikTokDownloadCloudBypassWebview_method_2) ((bypass.BypassPageListener) target).host).tag);
                break;
            case 5: com.google.android.datatransport.runtime.LogHelpers.logValue("binding.progressBar reciveing data ", (String) value,
                        ((TikTokDownloadCloudBypassWebview_method_3) ((bypass.BypassPageListener) target).host).tag);
                break;
            case 6: com.google.android.datatransport.runtime.LogHelpers.logValue("binding.progressBar reciveing data ", (String) value,
                        ((TikTokDownloadCloudBypassWebview_method_5) ((bypass.BypassPageListener) target).host).tag);
                break;
            case 7: com.google.android.datatransport.runtime.LogHelpers.logValue("binding.progressBar reciveing data ", (String) value,
                        ((TikTokDownloadCloudBypassWebview_method_6) ((bypass.BypassPageListener) target).host).tag);
                break;
            // Any action above 7 or below 0 lands here and expects a BypassPageListener whose host
            // is the method 7 screen.
            default: com.google.android.datatransport.runtime.LogHelpers.logValue("binding.progressBar reciveing data ", (String) value,
                        ((TikTokDownloadCloudBypassWebview_method_7) ((bypass.BypassPageListener) target).host).tag);
                break;
        }
    }
}
