package app.download.callbacks;

import android.content.Context;

import com.download.allvideoshamel.models.dlapismodels.VideoModel;
import com.download.allvideoshamel.webservices.DownloadVideosMain;

import java.util.ArrayList;

import app.listeners.MultiActionClickListener;
import download.DownloadHelper;
import hosts.ContextHolder;
import media.MediaItem;

/**
 * Takes the streams an extractor found for one link and downloads them for its host (a
 * hosts.ContextHolder): one stream at once, several through a picker. File names are the prefix,
 * then the stream's label when picked from a list, then the current time.
 */
public final class HostStreamDownloader {
    /**
     * The host is held as Object but must be a ContextHolder; context() casts it on every call.
     */
    public final Object host;
    public final String prefix;

    public HostStreamDownloader(ContextHolder host, String prefix) {
        this.host = host;
        this.prefix = prefix;
    }

    public Context context() {
        return ((ContextHolder) host).context;
    }

    /** A single stream: downloads it as prefix_time.mp4. */
    public void onSingleResult(MediaItem item) {
        DownloadVideosMain.dismissProgress();
        // The prefix "clip" at time 1234 gives the name "clip_1234" with ".mp4".
        DownloadHelper.startDownload(context(), item.url, prefix + "_" + System.currentTimeMillis(), ".mp4");
    }

    /** Several streams: a picker lists their labels; the pick goes to handleItem (MultiActionClickListener 1). */
    public void onMultipleResults(ArrayList items) {
        // The progress is dismissed first, so it is gone whether a picker or the failure follows.
        DownloadVideosMain.dismissProgress();
        if (items == null || items.isEmpty()) {
            DownloadVideosMain.showFailure();
            return;
        }
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ((MediaItem) items.get(i)).label;
        }
        // labels[i] belongs to items.get(i), so the picked index maps back to its MediaItem.
        DownloadVideosMain.showChoices(context(), labels, new MultiActionClickListener(this, items, 1));
    }

    /** The stream picked in the list: downloads it as prefix_label_time.mp4. */
    public void handleItem(MediaItem item) {
        // The label goes into the file name unchanged, so "clip", "720p" and 1234 give
        // "clip_720p_1234.mp4".
        DownloadHelper.startDownload(context(), item.url,
                prefix + "_" + item.label + "_" + System.currentTimeMillis(), ".mp4");
    }

    /** Dailymotion qualities: a picker lists them; the pick downloads through DailymotionChoiceListener. */
    public void chooseVideo(ArrayList<VideoModel> videos) {
        DownloadVideosMain.dismissProgress();
        if (videos == null || videos.isEmpty()) {
            DownloadVideosMain.showFailure();
            return;
        }
        // Each quality label stands at its video's index, so the pick maps back to that
        // VideoModel.
        CharSequence[] labels = new CharSequence[videos.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = videos.get(i).getQuality();
        }
        DownloadVideosMain.showChoices(context(), labels, new DailymotionChoiceListener(this, videos));
    }
}
