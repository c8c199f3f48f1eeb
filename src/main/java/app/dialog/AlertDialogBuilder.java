package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * AppCompat alert dialog builder whose title, message and cancelable flag can also be set
 * through the public params fields; create() and show() apply them.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {

    /**
     * Values set directly by callers; a null title or message leaves what the setters gave.
     */
    public static final class Params {
        public CharSequence title;
        public CharSequence message;
        /**
         * The default is true, which matches AlertDialog's own default.
         */
        public boolean cancelable = true;
    }

    public final Params params = new Params();

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog.Builder setCancelable(boolean cancelable) {
        // The flag is also stored in params, because create() applies params.cancelable last and
        // would otherwise undo this call.
        this.params.cancelable = cancelable;
        return super.setCancelable(cancelable);
    }

    @Override
    public AlertDialog create() {
        // Params are applied last, so a non-null title or message here wins over setTitle or
        // setMessage. show() goes through create() too.
        if (this.params.title != null) {
            super.setTitle(this.params.title);
        }
        if (this.params.message != null) {
            super.setMessage(this.params.message);
        }
        super.setCancelable(this.params.cancelable);
        return super.create();
    }
}
