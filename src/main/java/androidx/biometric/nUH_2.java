package androidx.biometric;

import android.app.Dialog;

/**
 * Holds the story download dialog for its "Download all" button (ActionClickListener 0).
 */
public final class nUH_2 {
    public Dialog element;

    public nUH_2(Dialog dialog) {
        this.element = dialog;
    }
}
