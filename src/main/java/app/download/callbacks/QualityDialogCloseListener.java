package app.download.callbacks;

import android.view.View;

import com.download.allvideoshamel.webservices.DownloadVideosMain;

/**
 * The close image of the quality dialog: closes the dialog and tells the link resolver.
 */
public final class QualityDialogCloseListener implements View.OnClickListener {
    /**
     * The listener has no state, so one instance serves every quality dialog.
     */
    public static final QualityDialogCloseListener INSTANCE = new QualityDialogCloseListener();

    private QualityDialogCloseListener() {
    }

    @Override
    public void onClick(View v) {
        if (DownloadVideosMain.qualityDialog != null) {
            DownloadVideosMain.qualityDialog.dismiss();
        }
        // The resolver is told even when no dialog was set.
        DownloadVideosMain.onDialogDismissed();
    }
}
