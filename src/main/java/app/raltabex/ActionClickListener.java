/*
 * Bundles up to three arguments and an action code into one click listener, so each view's click
 * can be routed to a handler chosen when the listener is built. Action 0 forwards to the
 * fragment's item-option handler. Every other code treats the three arguments as strings and
 * starts a download, after removing the floating view and before dismissing the dialog held in
 * DownloadVideosMain's static fields.
 */
package app.raltabex;

import android.util.Log;
import android.view.View;

import com.download.allvideoshamel.fragments.DownloadMainFragment;
import com.download.allvideoshamel.webservices.DownloadVideosMain;

import download.DownloadHelper;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;


    /**
     * The action code comes last, and the types of first, second and third depend on it; a wrong
     * type shows up only as a ClassCastException on click.
     */
    public ActionClickListener(Object first, Object second, Object third, int i) {
        this.action = i;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Action 0 expects a DownloadMainFragment, a DialogHolder and a StoryUserMedia, in that order.
            case 0:
                DownloadMainFragment.onItemOptionClick((DownloadMainFragment) this.first, (androidx.biometric.DialogHolder) this.second, (androidx.biometric.StoryUserMedia) this.third, view);
                return;
            // Any non-zero code lands here and expects three Strings, in the order media type,
            // download URL and title.
            default:
                String type = (String) this.first;
                String url = (String) this.second;
                String title = (String) this.third;
                // Removing the floating view can throw, for instance when it is not attached; the
                // error is only logged, so the download still starts.
                if (DownloadVideosMain.viewManager != null) {
                    try {
                        DownloadVideosMain.viewManager.removeView(DownloadVideosMain.floatingView);
                    } catch (Exception e) {
                        Log.i("LOGClipboard111111", "error is " + e.getMessage());
                    }
                }
                // Only the exact type "audio/mp4" is saved with ".mp3"; any other type, including
                // "audio/mpeg", gets ".mp4".
                if (type.equals("audio/mp4")) {
                    DownloadHelper.startDownload(DownloadVideosMain.context, url, title + "_" + type, ".mp3");
                } else {
                    DownloadHelper.startDownload(DownloadVideosMain.context, url, title + "_" + type, ".mp4");
                }
                DownloadVideosMain.dialog.dismiss();
                return;
        }
    }
}
