/*
 * Receives a lookup outcome through listener.ResultListener and forwards it to the
 * HostStreamDownloader it was built with. When isok is false, the first list element is cast to
 * media.MediaItem and sent to onSingleResult. When isok is true, the whole list goes to
 * onMultipleResults. Errors close the shared progress and show the R.string.somthing message in
 * every mode.
 */
package app.download.callbacks;

import android.widget.Toast;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.webservices.DownloadVideosMain;

import java.util.ArrayList;

import app.util.StringUtils;

public final class DownloadResultCallback implements listener.ResultListener {
    public final int mode;
    public final HostStreamDownloader callback;

    public DownloadResultCallback(HostStreamDownloader callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void handleResult(ArrayList resultinfo, boolean isok) {
        switch (mode) {
            case 0:
                if (!isok) {
                    System.out.println("myresponseis111 exp122 " + resultinfo.get(0));
                    callback.onSingleResult((media.MediaItem) resultinfo.get(0));
                } else if (resultinfo != null) {
                    System.out.println("myresponseis111 exp133 " + resultinfo.get(0));
                    callback.onMultipleResults(resultinfo);
                } else {
                    // Mode 0 reaches this branch only with isok true and a null list. In that case
                    // nothing is forwarded, the progress is closed and the user sees the message.
                    DownloadVideosMain.dismissProgress();
                    StringUtils.showMessage(DownloadVideosMain.context, R.string.somthing, DownloadVideosMain.context, Toast.LENGTH_SHORT);
                }
                return;
            default:
                // Other modes read the first element before branching, so the list must be
                // non-null and non-empty whether isok is true or false.
                System.out.println("myresponseis111 exp133 " + resultinfo.get(0));
                if (!isok) {
                    System.out.println("myresponseis111 exp122 " + resultinfo.get(0));
                    callback.onSingleResult((media.MediaItem) resultinfo.get(0));
                } else {
                    System.out.println("myresponseis111 exp133 " + resultinfo.get(0));
                    callback.onMultipleResults(resultinfo);
                }
        }
    }

    /**
     * Both branches do the same thing, so the mode makes no difference when an error is handled.
     */
    @Override
    public final void handleError() {
        switch (mode) {
            case 0:
                DownloadVideosMain.dismissProgress();
                StringUtils.showMessage(DownloadVideosMain.context, R.string.somthing, DownloadVideosMain.context, Toast.LENGTH_SHORT);
                return;
            default:
                DownloadVideosMain.dismissProgress();
                StringUtils.showMessage(DownloadVideosMain.context, R.string.somthing, DownloadVideosMain.context, Toast.LENGTH_SHORT);
        }
    }
}
