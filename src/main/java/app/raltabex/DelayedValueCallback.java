/*
 * Receives a string value, records its arrival in a shared flag array and schedules a
 * DownloadRunnable on the supplied handler. A mode of 0 builds the runnable with mode 0, and any
 * other mode builds it with mode 1. The flag array, handler, both link lists and the started flags
 * are all shared by reference with whoever built this callback, so the write to the flags is
 * visible to that caller.
 */
package app.raltabex;

import android.os.Handler;
import android.util.Log;
import android.webkit.ValueCallback;

import com.download.allvideoshamel.fragments.DownloadMainFragment;

public final class DelayedValueCallback implements ValueCallback {
    public final int mode;
    /**
     * Only index 0 is written. It becomes true as soon as any value arrives, before the pass is
     * scheduled, so it is set even if posting then fails.
     */
    public final boolean[] flags;
    public final Handler handler;
    public final DownloadMainFragment fragment;
    public final reflect.ListRef photoLinks;
    public final reflect.ListRef videoLinks;
    /**
     * Passed unchanged to the DownloadRunnable; this class never reads it.
     */
    public final boolean[] startedFlags;

    public DelayedValueCallback(boolean[] flags, Handler handler, DownloadMainFragment fragment, reflect.ListRef list, reflect.ListRef list2, boolean[] started, int mode) {
        this.mode = mode;
        this.flags = flags;
        this.handler = handler;
        this.fragment = fragment;
        this.photoLinks = list;
        this.videoLinks = list2;
        this.startedFlags = started;
    }

    // Marks the download as clicked and runs the download pass three seconds later.
    @Override
    public final void onReceiveValue(Object obj) {
        switch (this.mode) {
            case 0: {
                // The cast sits outside the try block, so a value that is not a String throws
                // ClassCastException here and skips the error dialog.
                String data = (String) obj;
                this.flags[0] = true;
                Log.e("workkkk0", "binding!!.progressBar reciveing data1 " + data);
                try {
                    // The pass starts PASS_DELAY_MS later, on the same handler that is passed to the
                    // runnable. If posting fails, the error dialog is shown instead.
                    this.handler.postDelayed(new DownloadRunnable(this.fragment, this.handler, this.photoLinks, this.videoLinks, this.startedFlags, 0), DownloadRunnable.PASS_DELAY_MS);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    this.fragment.dismissMyDialogErrorToastFrag();
                    return;
                }
            }
            // Every mode other than 0 lands here, so modes 1, 2 and any others all schedule the
            // same mode-1 pass.
            default: {
                String data = (String) obj;
                this.flags[0] = true;
                Log.e("workkkk0", "binding!!.progressBar reciveing data1 " + data);
                try {
                    this.handler.postDelayed(new DownloadRunnable(this.fragment, this.handler, this.photoLinks, this.videoLinks, this.startedFlags, 1), DownloadRunnable.PASS_DELAY_MS);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    this.fragment.dismissMyDialogErrorToastFrag();
                    return;
                }
            }
        }
    }
}
