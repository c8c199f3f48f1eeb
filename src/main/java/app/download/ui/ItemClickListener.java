/*
 * Acts on a tap on a list row for one of two adapters, chosen by mode. In mode 0, it reads the
 * row's path from the MediaListAdapter's list and opens a cancelable yes/no dialog. Its yes button
 * hands the file, position and path to a FileActionListener. In any other mode, the position and
 * the tray at that position go to the UserTrayAdapter's story listener.
 */
package app.download.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AlertDialogBuilder;
import app.ui.DialogActionListener;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.models.StatusSaverGalleryModel;

import java.io.File;

/**
 * One click listener serves two adapters. Mode 0 asks to confirm deleting a file from a
 * MediaListAdapter. Any other mode sends the tapped tray from a UserTrayAdapter to the story
 * listener.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter owner;
    public final int position;
    public final int mode;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                MediaListAdapter _this = (MediaListAdapter) owner;
                int position = this.position;
                // The element at this position must be a StatusSaverGalleryModel; its path is read
                // at tap time, not when the listener was made.
                String videPath1 = ((StatusSaverGalleryModel) _this.files.get(position)).getPath();
                File delfile = new File(videPath1);
                new AlertDialogBuilder(_this.context)
                        .setTitle(R.string.del_tit)
                        .setMessage(R.string.are_sure_del)
                        .setCancelable(true)
                        .setPositiveButton(R.string.yyy, new FileActionListener(_this, delfile, position, videPath1))
                        .setNegativeButton(R.string.nn, DialogActionListener.DISMISS_ACTION_1)
                        .create()
                        .show();


                break;

            default:
                UserTrayAdapter _this1 = (UserTrayAdapter) owner;
                int pos = this.position;

                
                System.out.println("response1122ff334455:   workingggg");
               // The tray is looked up from items at tap time, so if items is replaced after
               // binding, the same position can name a different tray.
               _this1.storyListener.onclickUserStoryListeItem(pos, _this1.items.get(pos));

                break;

        }

    }

    public ItemClickListener(RecyclerView.Adapter owner, int position, int mode) {
        this.mode=mode;

        this.owner = owner;
        this.position = position;
    }
}
