package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds the app's toasts (ToastUtil.showShortToast / showLongToast call show() on the result).
 */
public final class CustomToast {

    private CustomToast() {
    }

    /**
     * Only builds the toast; nothing appears until show() is called.
     */
    public static Toast makeShort(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * The same as makeShort, with Toast.LENGTH_LONG.
     */
    public static Toast makeLong(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_LONG);
    }
}
