/*
 * Click listener tied to one dialog. Action 0 passes the dialog and the view to a static
 * MainActivity handler, action 1 only dismisses, and any other action dismisses and then notifies
 * DownloadVideosMain.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.download.allvideoshamel.activities.MainActivity;
import com.download.allvideoshamel.webservices.DownloadVideosMain;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: MainActivity.onDialogClick(dialog, v); break;
            // Only dismisses the dialog.
            case 1: {
                this.dialog.dismiss();
                break;
            }
            // Dismisses before notifying; case 2 and default behave the same.
            case 2: this.dialog.dismiss();
                DownloadVideosMain.onDialogDismissed(); break;
            default: this.dialog.dismiss();
                DownloadVideosMain.onDialogDismissed(); break;
        }
    }
    public DialogDismissListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
}
