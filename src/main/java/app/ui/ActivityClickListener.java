/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor stores a
 * target object and an integer action, and onClick casts target to the type that action expects
 * before acting on it. Depending on the action, the click goes to a static handler on the target's
 * class, finishes or backs out of a screen, starts a download through DownloadHelper, or launches
 * an external app with a fallback toast. The action and the target's runtime type must match,
 * since a mismatch fails with ClassCastException at click time. Both fields are final, so an
 * instance performs the same action on every click.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.download.allvideoshamel.activities.BulkDownloaderProfileActivity;
import com.download.allvideoshamel.activities.FullImageActivity;
import com.download.allvideoshamel.activities.InstagramBulkDownloaderSearch;
import com.download.allvideoshamel.activities.SubscriptionActivity;
import com.download.allvideoshamel.activities.TikTokDownloadWebview;
import com.download.allvideoshamel.extraFeatures.TikTokWebview;
import com.download.allvideoshamel.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;

import java.util.Objects;

import app.download.ui.DownloadRequester;
import download.DownloadHelper;
import app.util.StringUtils;
import app.story.ToastUtil;

/**
 * Holds no state beyond the two final fields, so one instance can serve several views of the same
 * screen as long as they need the same action.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 12 each have a case, and every other value, including
     * negative ones, falls to default.
     */
    public final int action;
    /**
     * Typed as Object so one class can serve every screen; its real type is fixed by action, for
     * example action 3 needs a SubscriptionActivity and action 5 a DownloadRequester.
     */
    public final Object target;
    public ActivityClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
    @Override
    public final void onClick(View v) {
        // Only one branch runs per click, since every case ends in break and none falls into the
        // next.
        switch (action) {
            // Delegates to a static handler on the activity class, passing the activity and the
            // clicked view.
            case 0: BulkDownloaderProfileActivity.handleViewClick((BulkDownloaderProfileActivity) target, v); break;
            // Treats the click like the back key on the full image screen.
            case 1: final FullImageActivity fullImageActivity = (FullImageActivity) target;
                fullImageActivity.onBackPressed(); break;
            case 2: InstagramBulkDownloaderSearch.handleViewClick((InstagramBulkDownloaderSearch) target, v); break;
            case 3: final SubscriptionActivity subscriptionActivity = (SubscriptionActivity) target;
                // Throws NullPointerException here if target was null, because the cast alone lets
                // null through.
                Objects.requireNonNull(subscriptionActivity);
                // Returns RESULT_CANCELED with an empty Intent before finishing.
                subscriptionActivity.setResult(Activity.RESULT_CANCELED, new Intent());
                subscriptionActivity.finish(); break;
            case 4: final TikTokDownloadWebview tikTokDownloadWebview = (TikTokDownloadWebview) target;
                Objects.requireNonNull(tikTokDownloadWebview);
                try {
                    // Builds a view Intent for the web address and pins it to a single package, so
                    // only that app may handle it and no chooser or browser is offered; if that
                    // package is missing or cannot handle the link, startActivity throws
                    // ActivityNotFoundException and the toast below is shown instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.tiktok.com/"));
                    intent.setPackage("com.zhiliaoapp.musically");
                    tikTokDownloadWebview.startActivity(intent);
                } catch (ActivityNotFoundException ae) {
                    ToastUtil.show(tikTokDownloadWebview, "Tiktok not Installed");
                } break;
            // There is no null check here, so a null target fails on the field reads below.
            case 5: final DownloadRequester downloadRequester = (DownloadRequester) target;
                // The file name is the requester's title, an underscore and the current time in
                // milliseconds, so repeated clicks give distinct names; for title "clip" at 12345
                // ms the name is "clip_12345", with ".mp4" passed as the separate extension.
                DownloadHelper.startDownload(downloadRequester.context, downloadRequester.url, new StringBuilder().append(downloadRequester.title).append("_").append(System.currentTimeMillis()).toString(),
                        ".mp4"); break;
            case 6: final TikTokWebview tikTokWebview = (TikTokWebview) target;
                if (tikTokWebview.videoUrl != null && !tikTokWebview.videoUrl.equals("") &&
                        tikTokWebview.videoUrl.contains("http")) {
                    // Uses the webview screen itself as the context and names the file
                    // "TikTokWeb_" plus the current milliseconds, for example "TikTokWeb_12345".
                    DownloadHelper.startDownload(tikTokWebview,
                            tikTokWebview.videoUrl,
                            StringUtils.newBuilder("TikTokWeb_").append(System.currentTimeMillis()).toString(),
                            ".mp4");
                } break;
            // Follows the same pattern as case 4 with a different web address, but pins the same
            // package and shows the same toast text.
            case 7: final FacebookDownloadCloudBypassWebview_method_2 facebookDownloadCloudBypassWebview_method_2 = (FacebookDownloadCloudBypassWebview_method_2) target;
                Objects.requireNonNull(facebookDownloadCloudBypassWebview_method_2);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.getfvid.com/"));
                    intent.setPackage("com.zhiliaoapp.musically");
                    facebookDownloadCloudBypassWebview_method_2.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show(facebookDownloadCloudBypassWebview_method_2, "Tiktok not Installed");
                } break;
            // Cases 8 to 12 and default repeat case 4 exactly and differ only in the target class,
            // so any change to the launch logic has to be made in each copy.
            case 8: final TikTokDownloadCloudBypassWebview_method_2 tikTokDownloadCloudBypassWebview_method_2 = (TikTokDownloadCloudBypassWebview_method_2) target;
                Objects.requireNonNull(tikTokDownloadCloudBypassWebview_method_2);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.tiktok.com/"));
                    intent.setPackage("com.zhiliaoapp.musically");
                    tikTokDownloadCloudBypassWebview_method_2.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show(tikTokDownloadCloudBypassWebview_method_2, "Tiktok not Installed");
                } break;
            case 9: final TikTokDownloadCloudBypassWebview_method_3 tikTokDownloadCloudBypassWebview_method_3 = (TikTokDownloadCloudBypassWebview_method_3) target;
                Objects.requireNonNull(tikTokDownloadCloudBypassWebview_method_3);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.tiktok.com/"));
                    intent.setPackage("com.zhiliaoapp.musically");
                    tikTokDownloadCloudBypassWebview_method_3.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show(tikTokDownloadCloudBypassWebview_method_3, "Tiktok not Installed");
                } break;
            case 10: final TikTokDownloadCloudBypassWebview_method_4 tikTokDownloadCloudBypassWebview_method_4 = (TikTokDownloadCloudBypassWebview_method_4) target;
                Objects.requireNonNull(tikTokDownloadCloudBypassWebview_method_4);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.tiktok.com/"));
                    intent.setPackage("com.zhiliaoapp.musically");
                    tikTokDownloadCloudBypassWebview_method_4.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show(tikTokDownloadCloudBypassWebview_method_4, "Tiktok not Installed");
                } break;
            case 11: final TikTokDownloadCloudBypassWebview_method_5 tikTokDownloadCloudBypassWebview_method_5 = (TikTokDownloadCloudBypassWebview_method_5) target;
                Objects.requireNonNull(tikTokDownloadCloudBypassWebview_method_5);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.tiktok.com/"));
                    intent.setPackage("com.zhiliaoapp.musically");
                    tikTokDownloadCloudBypassWebview_method_5.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show(tikTokDownloadCloudBypassWebview_method_5, "Tiktok not Installed");
                } break;
            case 12: final TikTokDownloadCloudBypassWebview_method_6 tikTokDownloadCloudBypassWebview_method_6 = (TikTokDownloadCloudBypassWebview_method_6) target;
                Objects.requireNonNull(tikTokDownloadCloudBypassWebview_method_6);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.tiktok.com/"));
                    intent.setPackage("com.zhiliaoapp.musically");
                    tikTokDownloadCloudBypassWebview_method_6.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show(tikTokDownloadCloudBypassWebview_method_6, "Tiktok not Installed");
                } break;
            // Any code above 12 lands here and needs a TikTokDownloadCloudBypassWebview_method_7
            // target.
            default: final TikTokDownloadCloudBypassWebview_method_7 tikTokDownloadCloudBypassWebview_method_7 = (TikTokDownloadCloudBypassWebview_method_7) target;
                Objects.requireNonNull(tikTokDownloadCloudBypassWebview_method_7);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.tiktok.com/"));
                    intent.setPackage("com.zhiliaoapp.musically");
                    tikTokDownloadCloudBypassWebview_method_7.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show(tikTokDownloadCloudBypassWebview_method_7, "Tiktok not Installed");
                } break;
        }
    }
}
