/*
 * Handles a dialog click in one of four ways, chosen by an action code fixed at construction, by
 * casting two untyped payloads to the types that action expects. Action 0 downloads the webview's
 * current video URL as an .mp4 under the given name. Action 1 hands the clicked MediaItem to a
 * HostStreamDownloader. Action 2 downloads the clicked URL string as a timestamped .mp4. Any other
 * code only logs that the feedback button has no listener.
 */
package app.listeners;

import app.download.callbacks.DownloadCallback;
import app.download.callbacks.HostStreamDownloader;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.download.allvideoshamel.facebookstorysaver.FacebookPrivateWebview;

import java.util.ArrayList;

import download.DownloadHelper;

import media.MediaItem;
import rating.RatingButton;

import screens.DownloadScreen;

public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object primary;
    public final Object secondary;

    /**
     * primary and secondary must match the casts in the chosen branch, or onClick throws
     * ClassCastException.
     */
    public MultiActionClickListener(Object primary, Object secondary, int action) {
        this.action = action;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // action selects which dialog this listener serves
        switch (this.action) {
            case 0:
                FacebookPrivateWebview webview = (FacebookPrivateWebview) this.primary;
                String str = (String) this.secondary;
                DownloadHelper.download(webview, webview.videoUrl.toString(), str, ".mp4");
                break;
            case 1:
                HostStreamDownloader downloader = (HostStreamDownloader) this.primary;
                ArrayList<MediaItem> arrayList = (ArrayList) this.secondary;

                // which is the tapped row index, so the list must follow the dialog's item order
                // or the wrong item is used.
                downloader.handleItem(arrayList.get(which));
                break;
            case 2:
                DownloadCallback downloadCallback = (DownloadCallback) this.primary;
                ArrayList arrayList_list = (ArrayList) this.secondary;

                // The file name comes from the clock: at 42 ms it would be Mashable_42.
                DownloadHelper.download(((DownloadScreen) downloadCallback.screen).activity, (String) arrayList_list.get(which), new StringBuilder().append("Mashable_").append(System.currentTimeMillis()).toString(), ".mp4");
                break;
            default:
                EditText editText = (EditText) this.primary;
                RatingButton ratingButton = (RatingButton) this.secondary;
                Log.i("awesome_app_rating", "Custom feedback button clicked.");
                editText.getText().toString();
                Log.e("awesome_app_rating", "Custom feedback button has no click listener. Nothing happens.");
                break;
        }
    }
}
