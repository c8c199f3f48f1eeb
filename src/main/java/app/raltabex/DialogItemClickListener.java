/*
 * Dialog click listener that forwards the clicked button index to one of two static
 * DownloadMainFragment handlers. The constructor used fixes which handler runs, because both
 * constructors take the same two objects and differ only in parameter order.
 */
package app.raltabex;

import android.content.DialogInterface;

import com.download.allvideoshamel.fragments.DownloadMainFragment;

import dialogs.DialogItem;

public final class DialogItemClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DialogItem item;
    public final DownloadMainFragment fragment;

    /**
     * The item-first order selects action 0, which routes clicks to onItemDialogClick.
     */
    public DialogItemClickListener(DialogItem item, DownloadMainFragment fragment) {
        this.action = 0;
        this.item = item;
        this.fragment = fragment;
    }

    /**
     * The fragment-first order selects action 1, which routes clicks to onFragmentDialogClick.
     */
    public DialogItemClickListener(DownloadMainFragment downloadMainFragment, DialogItem item) {
        this.action = 1;
        this.fragment = downloadMainFragment;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                DownloadMainFragment.onItemDialogClick(this.item, this.fragment, dialogInterface, i);
                return;
            default:
                DownloadMainFragment.onFragmentDialogClick(this.fragment, this.item, dialogInterface, i);
                return;
        }
    }
}
