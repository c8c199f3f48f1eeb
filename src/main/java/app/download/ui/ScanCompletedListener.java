package app.download.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs the end of a media scan started after a file was deleted.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Only logs. uri is null when the scan gave no media entry.
        Log.i("ExternalStorage", "Scanned " + path + " -> uri=" + uri);
    }
}
