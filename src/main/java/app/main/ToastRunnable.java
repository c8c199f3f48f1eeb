package app.main;

import android.content.Context;

import com.download.allvideoshamel.R;

import app.util.StringUtils;

public final class ToastRunnable implements Runnable {
    // 0 shows R.string.don_start, anything else R.string.error_occ.
    public final int kind;
    public final Context context;

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches pass the context twice and use 1 as the last argument; only the string
        // resource differs.
        switch (this.kind) {
            case 0:
                Context context = this.context;
                StringUtils.showMessage(context, R.string.don_start, context, 1);
                return;
            default:
                Context errorContext = this.context;
                StringUtils.showMessage(errorContext, R.string.error_occ, errorContext, 1);
                return;
        }
    }

    /**
     * The int parameter becomes kind, picking the message.
     */
    public ToastRunnable(Context context, int i) {
        this.kind = i;
        this.context = context;
    }
}
