/*
 * Routes a view click to one of two static handlers on DownloadMainFragment, passing along the
 * dialog, fragment, value holder and text captured at construction; variant 0 picks the
 * first-button handler and any other value picks the second.
 */
package app.raltabex;

import android.app.Dialog;
import android.view.View;

import com.download.allvideoshamel.fragments.DownloadMainFragment;

import reflect.ListRef;

public final class DialogClickListener implements View.OnClickListener {
    public final int variant;
    public final Dialog dialog;
    public final DownloadMainFragment fragment;
    public final ListRef valueRef;
    public final String text;

    public DialogClickListener(Dialog dialog, DownloadMainFragment downloadMainFragment, ListRef valueRef, String text, int variant) {
        this.variant = variant;
        this.dialog = dialog;
        this.fragment = downloadMainFragment;
        this.valueRef = valueRef;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is special-cased, so variants 1, 2 or -1 all reach the second-button handler; the
        // clicked view is passed on unchanged.
        switch (this.variant) {
            case 0:
                DownloadMainFragment.onDialogFirstButtonClick(this.dialog, this.fragment, this.valueRef, this.text, view);
                return;
            default:
                DownloadMainFragment.onDialogSecondButtonClick(this.dialog, this.fragment, this.valueRef, this.text, view);
                return;
        }
    }
}
