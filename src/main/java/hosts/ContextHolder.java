package hosts;

import android.content.Context;

/**
 * The owner a result handler works for: the context its downloads and dialogs use.
 */
public class ContextHolder {
    /**
     * Set once in the constructor. The holder keeps this context reachable for as long as the
     * holder lives.
     */
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
