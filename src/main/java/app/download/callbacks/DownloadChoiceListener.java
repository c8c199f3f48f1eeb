/*
 * Turns a pick in a choice dialog into a download. The chosen index reads a URL string from the
 * stored list, which goes to DownloadHelper.startDownload with the shared DownloadVideosMain
 * context and .mp4. The mode only selects the file name prefix: 0 and 1 each have their own, and
 * any other value uses the default prefix, followed by the current milliseconds.
 */
package app.download.callbacks;

import android.content.DialogInterface;

import com.download.allvideoshamel.webservices.DownloadVideosMain;

import java.util.ArrayList;

import download.DownloadHelper;

public final class DownloadChoiceListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ArrayList list;

    public DownloadChoiceListener(ArrayList list, int mode) {
        this.mode = mode;
        this.list = list;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        switch (mode) {
            case 0:
                DownloadHelper.startDownload(DownloadVideosMain.context, (String) list.get(i),
                        "Aparat_" + System.currentTimeMillis(), ".mp4");
                return;
            case 1:
                DownloadHelper.startDownload(DownloadVideosMain.context, (String) list.get(i),
                        "IMDB_" + System.currentTimeMillis(), ".mp4");
                return;
            default:
                DownloadHelper.startDownload(DownloadVideosMain.context, (String) list.get(i),
                        "Linkedin_" + System.currentTimeMillis(), ".mp4");
        }
    }
}
