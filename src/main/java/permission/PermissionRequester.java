package permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.core.app.ActivityCompat;

/**
 * Asks the user for runtime permissions from the activity behind a context; the result arrives in
 * that activity's onRequestPermissionsResult with the given request code.
 */
public final class PermissionRequester {

    private PermissionRequester() {
    }

    /**
     * Requests the permissions through ActivityCompat. Throws IllegalArgumentException when the
     * context is not backed by an activity, since only an activity can show the request.
     */
    public static void requestPermissions(Context context, String[] permissions, int requestCode) {
        Context current = context;
        // Unwraps ContextWrappers until an Activity turns up. A null base ends the loop, because
        // null is no ContextWrapper, and then leads to the exception below.
        while (!(current instanceof Activity) && current instanceof ContextWrapper) {
            Context base = ((ContextWrapper) current).getBaseContext();
            // A wrapper whose base is itself would otherwise loop forever.
            if (base == current) {
                break;
            }
            current = base;
        }
        if (!(current instanceof Activity)) {
            throw new IllegalArgumentException("Permissions can only be requested from an activity");
        }
        ActivityCompat.requestPermissions((Activity) current, permissions, requestCode);
    }
}
