/*
 * Acts on a tap in a dialog built for one list row, and the mode decides what the tap does. In
 * mode 0, the positive button deletes the row's song file. The row is dropped from the adapter's
 * list and the list refreshed only once that file is gone. In other modes, the tapped option label
 * is matched against localized strings to open the image full screen, to ask for delete
 * confirmation, or else to share the file. Adapter, data and position are fixed when the dialog is
 * built.
 */
package app.download.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AlertDialogBuilder;
import app.story.ToastUtil;

import files.FileActions;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.FullImageActivity;
import com.download.allvideoshamel.models.SongInfo;

import java.io.File;
import java.io.IOException;

/**
 * One dialog listener serves two adapters. Mode 0 expects a MediaListAdapter with a SongInfo as
 * data. Any other mode expects an InstaStoryAdapter with the option labels as a String array.
 */
public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Cast to MediaListAdapter or InstaStoryAdapter according to mode, so the adapter passed in
     * must match the mode given.
     */
    public final RecyclerView.Adapter owner;
    public final Object data;
    /**
     * Row index taken when the dialog was built; it must still name the same entry in the
     * adapter's list when the button is tapped.
     */
    public final int position;
    public final  int mode;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                MediaListAdapter _this = (MediaListAdapter) owner;
                SongInfo currentSong = (SongInfo) data;
                int position = this.position;
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        try {

                            // The song URL is used as a local file path here; File.delete reports
                            // failure by returning false rather than throwing.
                            File deleteSong = new File(currentSong.getSongUrl());
                            // A file that stays on disk keeps its row and gets the error toast.
                            if (!deleteSong.delete()) {
                                throw new IOException("Could not delete " + deleteSong);
                            }
                            // Removal comes only after a successful delete. Any exception thrown
                            // here, including from remove or refresh, lands in the catch and shows
                            // the error toast.
                            _this.files.remove(position);
                            _this.refresh();
                            Toast.makeText(_this.context, _this.context.getString(R.string.delete), Toast.LENGTH_SHORT).show();
                        } catch (Exception l) {
                            Toast.makeText(_this.context, "Error deleting", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;

                }
                break;

            default:
                InstaStoryAdapter _this1 = (InstaStoryAdapter) owner;
                String[] ACTION_OPTIONS1 = (String[]) data;
                int position1 = this.position;

                // The option is found by its text, checking view, then delete, then share. A label
                // containing more than one of these strings takes the first match, so labels and
                // resources must stay in step.
                if (ACTION_OPTIONS1[which].contains(_this1.context.getString(R.string.viewimage))) {
                    try {
                        Intent iim = new Intent(_this1.context, FullImageActivity.class);
                        // The activity gets the full path under the extra key myimgfile.
                        iim.putExtra("myimgfile", _this1.files.get(position1).getAbsolutePath());
                        _this1.context.startActivity(iim);
                    } catch (Exception e) {
                        ToastUtil.showToast(_this1.context, _this1.context.getResources().getString(R.string.somth_video_wrong));
                        Log.e("Errorisnewis", e.getMessage());
                    }
                    return;
                }
                if (ACTION_OPTIONS1[which].contains(_this1.context.getString(R.string.del_arr))) {
                    // Deleting takes a second, non-cancelable dialog. Only its positive button,
                    // through DeleteConfirmListener in mode 0, does the delete; the negative
                    // button has no listener and just closes.
                    new AlertDialogBuilder(_this1.context)
                            .setTitle(_this1.context.getString(R.string.del_arr))
                            .setMessage(_this1.context.getResources().getString(R.string.delete_confirm_image))
                            .setCancelable(false)
                            .setPositiveButton(_this1.context.getString(R.string.del_arr), new DeleteConfirmListener(_this1, position1,0))
                            .setNegativeButton(_this1.context.getString(R.string.cancel_option),
                                    null)
                            .show();
                    return;
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                File shareImg = new File(_this1.files.get(position1).getAbsolutePath());
                // If the file is missing, the share option does nothing and shows no message.
                if (shareImg.exists()) {
                    try {
                        shareIntent.setType("image/*");
                        // The file is shared as a URI from FileActions.uriOf, not as a raw path.
                        // Only ActivityNotFoundException is caught, so any other failure here is
                        // thrown out of onClick.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileActions.uriOf(_this1.context, shareImg));
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, _this1.context.getString(R.string.SharingimageSubject));
                        shareIntent.putExtra(Intent.EXTRA_TEXT, _this1.context.getString(R.string.SharingimageBody));
                        _this1.context.startActivity(Intent.createChooser(shareIntent, _this1.context.getString(R.string.SharingimageTitle)));
                    } catch (ActivityNotFoundException ex) {
                        ToastUtil.showToast(_this1.context, _this1.context.getResources().getString(R.string.went_shARRE));
                    }
                }
                break;
        }
    }

    public ActionDialogClickListener(RecyclerView.Adapter owner, Object data, int position,int mode) {
        this.mode=mode;
        this.owner = owner;
        this.data = data;
        this.position = position;
    }
}
