package download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import app.main.ToastRunnable;

/**
 * Saves a remote file through Android's DownloadManager into the public Downloads folder, named
 * file name plus extension (for example "Tiktok_1700000000000" and ".mp4").
 */
public final class DownloadHelper {

    private DownloadHelper() {
    }

    /**
     * Enqueues the download of url as fileName + extension in the public Downloads folder and
     * returns the DownloadManager id. Characters a file name cannot hold are replaced by "_".
     */
    public static long download(Context context, String url, String fileName, String extension) {
        // Each of \ / : * ? " < > | becomes "_", extension included. For example "a/b:c" + ".mp4"
        // gives "a_b_c.mp4".
        String name = (fileName + extension).replaceAll("[\\\\/:*?\"<>|]", "_");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setDescription(url);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedOverMetered(true);
        request.setAllowedOverRoaming(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }

    /**
     * Same as {@link #download}, then tells the user on the UI thread that the download started
     * (ToastRunnable 0), or that it failed (ToastRunnable 1) when the URL or the request is refused.
     */
    public static void startDownload(Context context, String url, String fileName, String extension) {
        int kind;
        try {
            download(context, url, fileName, extension);
            kind = 0;
        } catch (Exception e) {
            e.printStackTrace();
            kind = 1;
        }
        // The toast is posted to the main looper so this method can be called from a background
        // thread.
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(context, kind));
    }
}
