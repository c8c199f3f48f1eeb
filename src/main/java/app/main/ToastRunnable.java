package app.main;

import android.content.Context;
import android.widget.Toast;

import com.download.allvideoshamel.R;

import app.util.StringUtils;

public final class ToastRunnable implements Runnable {
    // 0 shows R.string.don_start, anything else R.string.error_occ.
    public final int kind;
    public final Context context;

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches pass the context twice and show a long toast; only the string resource
        // differs.
        switch (this.kind) {
            case 0:
                StringUtils.showMessage(this.context, R.string.don_start, this.context, Toast.LENGTH_LONG);
                return;
            default:
                StringUtils.showMessage(this.context, R.string.error_occ, this.context, Toast.LENGTH_LONG);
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
