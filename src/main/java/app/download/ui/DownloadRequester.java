package app.download.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.download.allvideoshamel.models.dlapismodels.Format;
import com.download.allvideoshamel.models.dlapismodels.Video;
import com.download.allvideoshamel.webservices.DownloadVideosMain;

import java.util.List;

import app.ui.ActivityClickListener;

/**
 * The download choices for one resolved link: the direct URL with its title, the videos and formats
 * a download API listed for it, and the prefix their file names start with. Each choice is a button
 * whose click downloads it (OptionClickListener 1 for a video, 2 for a format, ActivityClickListener
 * 5 for the direct URL).
 */
public final class DownloadRequester {
    public final Context context;
    public final String url;
    public final String title;
    public final String filePrefix;

    public DownloadRequester(Context context, String url, String title, String filePrefix) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.filePrefix = filePrefix;
    }

    /**
     * Shows a dialog with one button per video and per format (either list may be null), then one
     * for the direct URL when there is one. It becomes the link resolver's shared dialog.
     */
    public Dialog show(List<Video> videos, List<Format> formats) {
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        // The buttons come in order: the videos, then the formats, then the direct URL.
        if (videos != null) {
            for (Video video : videos) {
                rows.addView(row(video.getTitle() + " (" + extensionLabel(video.getEXT()) + ")",
                        new OptionClickListener(this, video, 1)));
            }
        }
        if (formats != null) {
            for (Format format : formats) {
                rows.addView(row(extensionLabel(format.getEXT()), new OptionClickListener(this, format, 2)));
            }
        }
        // The direct URL's button is labelled with the title. A null or empty URL gets no button.
        if (url != null && !url.isEmpty()) {
            rows.addView(row(title, new ActivityClickListener(this, 5)));
        }
        // The scroll view lets a long list fit the dialog.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(scroll);
        // The dialog is registered as the resolver's shared dialog before it is shown.
        DownloadVideosMain.useDialog(dialog);
        dialog.show();
        return dialog;
    }

    private Button row(String label, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(listener);
        return button;
    }

    private static String extensionLabel(String ext) {
        // An empty extension or "com" shows as "mp4", and others stay, so "webm" shows as "webm".
        // A null extension throws.
        return ext.isEmpty() || ext.equals("com") ? "mp4" : ext;
    }
}
