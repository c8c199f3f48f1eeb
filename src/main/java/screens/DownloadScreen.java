package screens;

import android.app.Activity;

import hosts.ContextHolder;

/**
 * The screen a link is resolved for: its activity, which is also the context of the downloads.
 */
public class DownloadScreen extends ContextHolder {
    public final Activity activity;

    /**
     * The same activity is both the held context and the public activity field.
     */
    public DownloadScreen(Activity activity) {
        super(activity);
        this.activity = activity;
    }
}
