/*
 * Handles a click on a bottom sheet dialog in the way chosen by the mode set at construction. Mode
 * 1 fully expands the sheet, while mode 0 and any other value close it.
 */
package app.download.callbacks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetDismissListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;

    public BottomSheetDismissListener(BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // cancel() is used rather than dismiss(), so a cancel listener set on the dialog
                // also runs.
                dialog.cancel();
                return;
            case 1:
                dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                dialog.getBehavior().setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
                return;
            default:
                dialog.cancel();
        }
    }
}
