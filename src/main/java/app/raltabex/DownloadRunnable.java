package app.raltabex;

import android.os.Handler;

import com.download.allvideoshamel.fragments.DownloadMainFragment;

import reflect.ListRef;

/**
 * One download pass of the Instagram web-page flow: scans the page's links now (LinkScanTask with
 * the same mode) and, while no download has started, runs again every three seconds. After
 * MAX_PASSES passes without links the dialog is dismissed with the error toast.
 * HtmlLinksCallback clears the handler once it has started the downloads.
 */
public final class DownloadRunnable implements Runnable {
    public static final int MAX_PASSES = 10;
    public static final long PASS_DELAY_MS = 3000L;

    public final DownloadMainFragment fragment;
    public final Handler handler;
    public final ListRef photoLinks;
    public final ListRef videoLinks;
    public final boolean[] started;
    public final int mode;
    public final int pass;

    public DownloadRunnable(DownloadMainFragment fragment, Handler handler, ListRef photoLinks, ListRef videoLinks, boolean[] started, int mode) {
        this(fragment, handler, photoLinks, videoLinks, started, mode, 1);
    }

    public DownloadRunnable(DownloadMainFragment fragment, Handler handler, ListRef photoLinks, ListRef videoLinks, boolean[] started, int mode, int pass) {
        this.fragment = fragment;
        this.handler = handler;
        this.photoLinks = photoLinks;
        this.videoLinks = videoLinks;
        this.started = started;
        this.mode = mode;
        this.pass = pass;
    }

    @Override
    public final void run() {
        // Set once downloads have started; later passes stop here and schedule nothing.
        if (started[0]) {
            return;
        }
        // Pass 1 runs at once and each next pass 3 s later, so the error comes on pass 11, about
        // 30 s after the first.
        if (pass > MAX_PASSES) {
            fragment.dismissMyDialogErrorToastFrag();
            return;
        }
        // Posted, not run inline, so the scan runs after this pass has scheduled the next one.
        handler.post(new LinkScanTask(fragment, photoLinks, videoLinks, started, handler, mode));
        // Each pass schedules the next, and removeCallbacksAndMessages(null) on this handler ends
        // the chain.
        handler.postDelayed(new DownloadRunnable(fragment, handler, photoLinks, videoLinks, started, mode, pass + 1), PASS_DELAY_MS);
    }
}
