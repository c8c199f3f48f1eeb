/*
 * Handles a dialog click and, by the type its constructor sets, either deletes a file shown by a
 * MediaListAdapter or runs the watch, delete or share entry picked from a story file menu. Type 0
 * deletes the file from disk, then tells the host's removal callback, drops the row from the
 * host's list, notifies the host's adapter, refreshes the empty state and asks the media scanner
 * to rescan the path. Type 1 identifies the picked entry by matching its label text against
 * localized strings. Its delete entry only opens a confirmation dialog, whose
 * DeleteConfirmListener does the removal. FileLongClickListener creates type 1 instances for video
 * files.
 */
package app.download.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.VideoPlayActivity;

import java.io.File;
import java.util.Objects;

import app.dialog.AlertDialogBuilder;
import app.story.ToastUtil;
import files.FileActions;

// Dialog button click handler for file actions (delete, play, share)
// type 0 = media host delete/scan, type 1 = single file action menu
public final class FileActionListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick; only 0 and 1 do anything, and any other value falls through
     * silently.
     */
    public final int type;
    /**
     * Cast to MediaListAdapter for type 0 and to InstaStoryAdapter for type 1, so a target of the
     * wrong class throws ClassCastException on click.
     */
    public final RecyclerView.Adapter target;
    /**
     * Holds the path string for type 0 and the menu label array for type 1.
     */
    public final Object data;
    public final File file;
    /**
     * Row index captured when the listener was built. Type 0 removes that index from the host's
     * list, so the list must not have shifted in between.
     */
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                MediaListAdapter host = (MediaListAdapter) this.target;
                File file = this.file;
                int n = this.position;
                String path = (String) this.data;
                Objects.requireNonNull(host);
                try {
                    // A file that is already gone leaves the list untouched, and the dialog is
                    // simply dismissed.
                    if (file.exists()) {
                        // The row is removed and the media scanned only when the file was
                        // actually deleted; otherwise the row stays and an error is shown.
                        boolean deleted = file.delete();
                        if (deleted) {
                            // The callback receives the absolute path before the row is dropped
                            // from the host's list.
                            host.removalCallback.onFileRemoved(file.getAbsolutePath());
                            host.files.remove(n);
                            host.adapter.notifyItemRemoved(n);
                            // After a removal at n, rows from n to the end shift down by one, so
                            // their positions are rebound; for example 5 files with n 1 leave 4 and
                            // rebind the 3 rows from 1.
                            int cc = host.files.size();
                            host.adapter.notifyItemRangeChanged(n, cc - n);
                            host.updateEmptyState();
                            Toast.makeText(host.context, R.string.file_del, Toast.LENGTH_SHORT).show();
                            // Rescanning the deleted path lets the system media index drop its
                            // entry for the file.
                            MediaScannerConnection.scanFile(host.context,
                                    new String[]{path, path},
                                    new String[]{"image/jpg", "video/mp4"},
                                    new ScanCompletedListener());
                        } else {
                            ToastUtil.show(host.context, host.context.getString(R.string.error_occ));
                        }
                    }
                    dialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case 1:
                InstaStoryAdapter adapter = (InstaStoryAdapter) this.target;
                String[] options = (String[]) this.data;
                File vF = this.file;
                int position = this.position;
                Objects.requireNonNull(adapter);

                // Checks run in a fixed order: watch, then delete, and anything else is treated as
                // share. With the menu from FileLongClickListener, for example, which 2 is the
                // share label and reaches the last branch.
                if (options[which].contains(adapter.context.getString(R.string.watch_arr))) {
                    try {
                        dialog.dismiss();
                        // Any path containing ".gif" anywhere gets a toast instead of the player.
                        if (!vF.getAbsolutePath().contains(".gif")) {
                            Intent intent = new Intent(adapter.context, VideoPlayActivity.class);
                            // The player receives the absolute path under the key videourl.
                            intent.putExtra("videourl", vF.getAbsolutePath());
                            adapter.context.startActivity(intent);
                        } else {
                            ToastUtil.show(adapter.context, adapter.context.getString(R.string.preview_not));
                        }
                    } catch (Exception e) {
                        ToastUtil.show(adapter.context,
                                adapter.context.getResources().getString(R.string.somth_video_wrong));
                        Log.e("Errorisnewis", e.getMessage());
                    }
                } else if (options[which].contains(adapter.context.getString(R.string.del_arr))) {
                    AlertDialogBuilder builder =
                            new AlertDialogBuilder(adapter.context);
                    builder.params.title = adapter.context.getString(R.string.del_arr);
                    builder.params.message = adapter.context.getResources().getString(R.string.delete_confirm);
                    builder.params.cancelable = false;
                    builder.setPositiveButton(
                            adapter.context.getString(R.string.del_arr),
                            new DeleteConfirmListener(adapter, position, 1));
                    builder.setNegativeButton(adapter.context.getString(R.string.cancel_option), null);
                    builder.show();
                } else {
                    Intent share = new Intent("android.intent.action.SEND");
                    // If the file no longer exists, share does nothing and shows no message.
                    if (new File(vF.getAbsolutePath()).exists()) {
                        try {
                            share.setType("video/mp4");
                            share.putExtra("android.intent.extra.STREAM", FileActions.uriOf(adapter.context, vF));
                            share.putExtra("android.intent.extra.SUBJECT",
                                    adapter.context.getString(R.string.SharingVideoSubject));
                            share.putExtra("android.intent.extra.TEXT",
                                    adapter.context.getString(R.string.SharingVideoBody));
                            adapter.context.startActivity(Intent.createChooser(share,
                                    adapter.context.getString(R.string.SharingVideoTitle)));
                        } catch (ActivityNotFoundException e) {
                            ToastUtil.show(adapter.context,
                                    adapter.context.getResources().getString(R.string.went_shARRE));
                        }
                    }
                }
                break;
        }
    }

    // type 0 constructor: media host delete
    public FileActionListener(MediaListAdapter host, File file, int position, String path) {
        this.type = 0;
        this.target = host;
        this.file = file;
        this.position = position;
        this.data = path;
    }

    // type 1 constructor: single file action menu
    public FileActionListener(InstaStoryAdapter adapter, String[] options, File file, int position) {
        this.type = 1;
        this.target = adapter;
        this.data = options;
        this.file = file;
        this.position = position;
    }
}
