/*
 * Starts a download when an item is picked in a choice dialog. The picked index selects a
 * VideoModel from the stored list, and that model's URL goes to DownloadHelper.startDownload. The
 * context comes from the owner's host, and the file is named with a prefix, the current
 * milliseconds and .mp4.
 */
package app.download.callbacks;

import android.content.DialogInterface;

import com.download.allvideoshamel.models.dlapismodels.VideoModel;

import java.util.ArrayList;

import download.DownloadHelper;

public final class DailymotionChoiceListener implements DialogInterface.OnClickListener {
    public final HostStreamDownloader owner;
    public final ArrayList videos;

    public DailymotionChoiceListener(HostStreamDownloader owner, ArrayList videos) {
        this.owner = owner;
        this.videos = videos;
    }

    @Override
    public final void onClick(DialogInterface di, int value) {
        DownloadHelper.startDownload(((hosts.ContextHolder) owner.host).context, ((VideoModel) videos.get(value)).getUrl(),
                "Dailymotion_" + System.currentTimeMillis(), ".mp4");
    }
}
