/*
 * Reacts to a button in a dialog that carries a URL, and every mode first dismisses the dialog.
 * Modes 0 and 1 start a fresh VideoFetchThread for the URL, pass the mode on and store the thread
 * in the shared DownloadVideosMain.fetchThread slot. Any other mode sends a high priority GET with
 * the encoded URL to a remote check service and lets SiteResponseListener in mode 3 read the JSON
 * reply.
 */
package app.download.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.download.allvideoshamel.webservices.DownloadVideosMain;

public final class DownloadDialogListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;
    public final String url;
    public final Context context;

    public DownloadDialogListener(Dialog dialog, String url, Context context, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.url = url;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                // A fetch that is still alive is interrupted before the slot is overwritten by the
                // new thread. The null check lets the first click pass when no thread has been
                // stored yet.
                if (DownloadVideosMain.fetchThread != null && DownloadVideosMain.fetchThread.isAlive()) {
                    DownloadVideosMain.fetchThread.interrupt();
                }
                DownloadVideosMain.fetchThread = new VideoFetchThread(url, context, 0);
                DownloadVideosMain.fetchThread.start();
                return;
            case 1:
                dialog.dismiss();
                System.out.println("wojfdjhfdjh myfgsdyfsfus=" + url);
                if (DownloadVideosMain.fetchThread != null && DownloadVideosMain.fetchThread.isAlive()) {
                    DownloadVideosMain.fetchThread.interrupt();
                }
                DownloadVideosMain.fetchThread = new VideoFetchThread(url, context, 1);
                DownloadVideosMain.fetchThread.start();
                return;
            default:
                dialog.dismiss();
                System.out.println("wojfdjhfdjh myfgsdyfsfus=" + url);
                // The URL is encoded, so characters like & in it stay inside v. The t value is a
                // fixed constant.
                String site = "https://file-downloader.net/check.php?v=" + Uri.encode(url) + "&t=" + "1663323240018";
                ANRequest.GetRequestBuilder builder = new ANRequest.GetRequestBuilder(site);
                builder.priority = Priority.HIGH;
                ANRequest request = new ANRequest(builder);
                // The reply goes to SiteResponseListener mode 3, which expects a download_url
                // field holding a link and closes the progress itself once the download is
                // started.
                request.getAsJSONObject(new SiteResponseListener(context, 3));
        }
    }
}
