/*
 * Dispatches a view click to one of six actions chosen by the type given at construction, reading
 * two untyped objects whose classes each type expects. Types 1 and 2 pass a media URL to
 * DownloadHelper.download with a name built from the requester's filePrefix and an extension taken
 * from the item. Type 3 passes an item's URL to DownloadMainFragment.startDownload through the
 * adapter's reward listener. Type 4 forwards to DownloadMainFragment.onDialogClick, and type 0
 * opens a user profile. Every other type opens the app's store listing and dismisses a dialog.
 */
package app.download.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.download.allvideoshamel.activities.BulkDownloaderProfileActivity;
import com.download.allvideoshamel.fragments.DownloadMainFragment;
import com.download.allvideoshamel.models.bulkdownloader.UserUser;
import com.download.allvideoshamel.models.dlapismodels.Format;
import com.download.allvideoshamel.models.dlapismodels.Video;

import java.util.Objects;

import download.DownloadHelper;
import models.DownloadItem;
import screens.StoryMediaAdapter;
import app.util.StringUtils;

// Generic click listener used across multiple callsites, dispatching by type
// type 0 = BulkUserAdapter: open bulk-downloader profile
// type 1 = DownloadRequester: download video
// type 2 = DownloadRequester: download format
// type 3 = StoryMediaAdapter: start download of the item
// type 4 = DownloadMainFragment: dialog button click handler
// type 5 = open the app's store page and dismiss the dialog
public final class OptionClickListener implements View.OnClickListener {

    /**
     * Values 0 to 4 pick a named case; any other value runs the store-page branch.
     */
    public final int type;
    /**
     * Its expected class depends on type, so a mismatch surfaces as ClassCastException only when
     * clicked.
     */
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BulkUserAdapter adapter = (BulkUserAdapter) this.first;
                UserUser user = (UserUser) this.second;
                adapter.context.startActivity(
                        new Intent(adapter.context, BulkDownloaderProfileActivity.class)
                                .putExtra("username", user.username)
                                .putExtra("pkId", user.pk));
                break;

            case 1:
                DownloadRequester requester = (DownloadRequester) this.first;
                Video vdo = (Video) this.second;
                Objects.requireNonNull(requester);
                // An extension of "com" or the empty string falls back to ".mp4". Otherwise a dot
                // is prefixed: an extension "webm" becomes ".webm", while "" becomes ".mp4".
                // getEXT must not return null, or equals throws.
                if (!vdo.getEXT().equals("com") && !vdo.getEXT().equals("")) {
                    if (vdo.getEXT().equals("gif")) {
                        DownloadHelper.download(requester.context,
                                vdo.getURL(),
                                requester.filePrefix + "_" + vdo.getTitle(),
                                StringUtils.startWith(".").append(vdo.getEXT()).toString());
                    } else {
                        DownloadHelper.download(requester.context,
                                vdo.getURL(),
                                requester.filePrefix + "_" + vdo.getTitle(),
                                StringUtils.startWith(".").append(vdo.getEXT()).toString());
                    }
                } else {
                    // Fallback path: the same URL and name as above, but with the fixed .mp4
                    // extension.
                    DownloadHelper.download(requester.context,
                            vdo.getURL(),
                            requester.filePrefix + "_" + vdo.getTitle(),
                            ".mp4");
                }
                break;

            case 2:
                DownloadRequester req = (DownloadRequester) this.first;
                Format format = (Format) this.second;
                Objects.requireNonNull(req);
                if (!format.getEXT().equals("com") && !format.getEXT().equals("")) {
                    if (format.getEXT().equals("gif")) {
                        DownloadHelper.download(req.context,
                                format.getURL(),
                                req.filePrefix + "_" + System.currentTimeMillis(),
                                StringUtils.startWith(".").append(format.getEXT()).toString());
                    } else {
                        DownloadHelper.download(req.context,
                                format.getURL(),
                                req.filePrefix + "_" + System.currentTimeMillis(),
                                StringUtils.startWith(".").append(format.getEXT()).toString());
                    }
                } else {
                    DownloadHelper.download(req.context,
                            format.getURL(),
                            req.filePrefix + "_" + System.currentTimeMillis(),
                            ".mp4");
                }
                break;

            case 3:
                StoryMediaAdapter mediaAdapter = (StoryMediaAdapter) this.first;
                DownloadItem dl = (DownloadItem) this.second;
                // The fragment comes from the adapter's reward listener, so that listener must
                // already hold it.
                DownloadMainFragment.startDownload(
                        mediaAdapter.rewardListener.fragment, dl.url);
                break;

            case 4:
                // Arguments are passed in the order dialog, fragment, then the clicked view.
                DownloadMainFragment.onDialogClick((Dialog) this.first, (DownloadMainFragment) this.second, view);
                break;

            default:
                Context context = (Context) this.first;
                Dialog dialog = (Dialog) this.second;
                try {
                    // Tries the market scheme first; FLAG_ACTIVITY_NEW_TASK lets the start work
                    // even when the context is not an activity.
                    context.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getPackageName()))
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    // Reached only when no app handles the market scheme; it opens the web store
                    // page, and a failure here propagates uncaught.
                    context.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(StringUtils.startWith(
                                            "https://play.google.com/store/apps/details?id=")
                                            .append(context.getPackageName()).toString()))
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                // Runs after whichever of the two launches succeeded.
                dialog.dismiss();
                break;
        }
    }

    /**
     * The type comes last, after the two objects that it tells onClick how to cast.
     */
    public OptionClickListener(Object obj1, Object obj2, int type) {
        this.type = type;
        this.first = obj1;
        this.second = obj2;
    }
}
