package app.download.callbacks;

import android.net.Uri;

import com.download.allvideoshamel.webservices.DownloadVideosMain;

import java.util.ArrayList;

import app.listeners.MultiActionClickListener;
import screens.DownloadScreen;

/**
 * Takes the video URLs found for a Mashable link and lets the user pick one in a list
 * (MultiActionClickListener 2 downloads the pick as Mashable_time.mp4).
 */
public final class DownloadCallback {
    public final Object screen;

    public DownloadCallback(DownloadScreen screen) {
        this.screen = screen;
    }

    public void onResult(ArrayList urls) {
        DownloadVideosMain.dismissProgress();
        // The progress is already dismissed, so a null or empty list shows the failure instead of
        // an empty picker.
        if (urls == null || urls.isEmpty()) {
            DownloadVideosMain.showFailure();
            return;
        }
        CharSequence[] labels = new CharSequence[urls.size()];
        for (int i = 0; i < labels.length; i++) {
            String last = Uri.parse((String) urls.get(i)).getLastPathSegment();
            labels[i] = last == null ? (String) urls.get(i) : last;
        }
        // labels[i] belongs to urls.get(i), so the picked index maps back to its URL.
        DownloadVideosMain.showChoices(((DownloadScreen) screen).activity, labels,
                new MultiActionClickListener(this, urls, 2));
    }
}
