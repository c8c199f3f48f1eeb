/*
 * Click listener for buttons in a dialog. It carries the dialog, the fragment and a ListRef, and
 * passes all three with the clicked view to one of two static DownloadMainFragment handlers.
 */
package app.raltabex;

import android.app.Dialog;
import android.view.View;

import com.download.allvideoshamel.fragments.DownloadMainFragment;

import reflect.ListRef;

public final class ViewDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DownloadMainFragment fragment;
    public final ListRef listRef;
    public final int action;


    public ViewDialogClickListener(Dialog dialog, DownloadMainFragment downloadMainFragment, ListRef listRef, int action) {
        this.action=action;
        this.dialog = dialog;
        this.fragment = downloadMainFragment;
        this.listRef = listRef;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 runs the first-button handler; every other code runs the second-button handler.
        switch (this.action){
            case 0:
                DownloadMainFragment.onDialogFirstButtonClick(this.dialog, this.fragment, this.listRef, view);
                break;
            default:
                DownloadMainFragment.onDialogSecondButtonClick(this.dialog, this.fragment, this.listRef, view);
                break;
        }
    }
}
