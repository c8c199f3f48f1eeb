package app.download.ui;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.download.allvideoshamel.R;

import java.io.File;

/**
 * The confirming button of the story gallery's delete dialog: deletes the file at the row and
 * removes the row. Mode 0 is an image, mode 1 a video (it only picks the type given to the media
 * scan).
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final InstaStoryAdapter adapter;
    public final int position;
    public final int mode;

    public DeleteConfirmListener(InstaStoryAdapter adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The position was taken when the dialog opened, and the list may have shrunk since. Out
        // of range, the dialog only closes.
        if (position < 0 || position >= adapter.files.size()) {
            dialog.dismiss();
            return;
        }
        File file = adapter.files.get(position);
        // A file that is already gone still loses its row. Only a failed delete keeps the row.
        if (file.exists() && !file.delete()) {
            Toast.makeText(adapter.context, adapter.context.getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            return;
        }
        adapter.files.remove(position);
        adapter.notifyItemRemoved(position);
        // Rows after the removed one shift down by one, so their bound positions are refreshed.
        adapter.notifyItemRangeChanged(position, adapter.files.size());
        adapter.listener.onFileRemoved(file.getAbsolutePath());
        // The scan below gets "video/mp4" for mode 1 and "image/jpg" for any other mode.
        Toast.makeText(adapter.context, adapter.context.getString(R.string.file_del), Toast.LENGTH_SHORT).show();
        // Tell the media store the file is gone so other galleries drop it too.
        MediaScannerConnection.scanFile(adapter.context, new String[]{file.getAbsolutePath()},
                new String[]{mode == 1 ? "video/mp4" : "image/jpg"}, new ScanCompletedListener());
        dialog.dismiss();
    }
}
