/*
 * Opens a three-entry action menu when a story file row is long-pressed. Files whose path ends in
 * .mp4 or .webm get watch, delete and share entries, handled by a type 1 FileActionListener. Every
 * other file gets view image, delete and share entries, handled by a type 1
 * ActionDialogClickListener. Both menus are built with AlertDialogBuilder on the adapter's
 * context.
 */
package app.download.ui;

import android.view.View;

import com.download.allvideoshamel.R;

import java.io.File;

import app.dialog.AlertDialogBuilder;

// Long-click listener for opening the file action menu on story items
public final class FileLongClickListener implements View.OnLongClickListener {

    /**
     * Despite its name, this holds the adapter, not a view holder.
     */
    public final InstaStoryAdapter holder;
    public final File file;
    /**
     * Passed unchanged to whichever menu listener is created.
     */
    public final int position;

    public FileLongClickListener(InstaStoryAdapter holder, File file, int position) {
        this.holder = holder;
        this.file = file;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        InstaStoryAdapter adapter = this.holder;
        File file = this.file;
        int position = this.position;

        // The suffix test is case-sensitive, so a path ending in ".MP4" gets the image menu.
        if (file.getAbsolutePath().endsWith(".mp4") || file.getAbsolutePath().endsWith(".webm")) {
            String[] items = {adapter.context.getString(R.string.watch_arr),
                    adapter.context.getString(R.string.del_arr),
                    adapter.context.getString(R.string.share_arr)};

            AlertDialogBuilder alertDialogBuilderl =
                    new AlertDialogBuilder(adapter.context);
            alertDialogBuilderl.setTitle(R.string.choose);
            // The same items array is given to the listener, which compares the picked label
            // against localized strings.
            alertDialogBuilderl.setItems(items, new FileActionListener(adapter, items, file, position));
            alertDialogBuilderl.show();
        } else {
            String[] items = new String[]{
                    adapter.context.getString(R.string.viewimage),
                    adapter.context.getString(R.string.del_arr),
                    adapter.context.getString(R.string.share_arr)};

            AlertDialogBuilder alertDialogBuilderl =
                    new AlertDialogBuilder(adapter.context);
            alertDialogBuilderl.setTitle(R.string.choose);
            alertDialogBuilderl.setItems(items,
                    new ActionDialogClickListener(adapter, items, position, 1));
            alertDialogBuilderl.show();
        }
        // The long press is consumed, so lifting the finger does not also click the row.
        return true;
    }
}
