package androidx.biometric;

import android.app.Dialog;

/**
 * Holds the story download dialog for its "Download all" button (ActionClickListener 0).
 */
public final class DialogHolder {
    /**
     * This field is not final, so a dialog set later is the one the button sees when clicked.
     */
    public Dialog dialog;

    public DialogHolder(Dialog dialog) {
        this.dialog = dialog;
    }
}
