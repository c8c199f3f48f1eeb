package app.raltabex;

import android.os.Handler;
import android.util.Log;
import android.webkit.ValueCallback;

import com.download.allvideoshamel.fragments.DownloadMainFragment;

import download.DownloadHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import reflect.StateRef;

/**
 * Script callbacks of the Instagram username (stories) web-page flow, in two stages chosen by the
 * constructor:
 * - form stage (handler first): the username was filled in and the form sent; schedules a link
 *   scan (LinkScanTask 2) every three seconds, and the error toast if nothing was found after the
 *   last one;
 * - links stage (fragment first): receives the page's links joined by "@_@", keeps scontent /
 *   cdninstagram .jpg and .mp4 links and, the first time any are found, dismisses the dialog,
 *   cancels the pending scans, marks the download started and saves each link once (videos .mp4,
 *   photos .png) named after the username.
 */
public final class InstaLinkCallback implements ValueCallback<String> {
    public static final int SCANS = 10;
    public static final long SCAN_DELAY_MS = 3000L;

    public final boolean formStage;
    public final Handler handler;
    public final DownloadMainFragment fragment;
    public final ArrayList<String> imageLinks;
    public final ArrayList<String> videoLinks;
    public final StateRef started;

    /** Form stage. */
    public InstaLinkCallback(Handler handler, DownloadMainFragment fragment, ArrayList<String> imageLinks, ArrayList<String> videoLinks, StateRef started) {
        this.formStage = true;
        this.handler = handler;
        this.fragment = fragment;
        this.imageLinks = imageLinks;
        this.videoLinks = videoLinks;
        this.started = started;
    }

    /** Links stage. */
    public InstaLinkCallback(DownloadMainFragment fragment, ArrayList<String> videoLinks, ArrayList<String> imageLinks, StateRef started, Handler handler) {
        this.formStage = false;
        this.handler = handler;
        this.fragment = fragment;
        this.imageLinks = imageLinks;
        this.videoLinks = videoLinks;
        this.started = started;
    }

    @Override
    public final void onReceiveValue(String value) {
        if (formStage) {
            Log.e("workkkk0", "username form sent " + value);
            // All ten scans are posted at once, at 3, 6, … 30 s, rather than chained.
            for (int i = 1; i <= SCANS; i++) {
                handler.postDelayed(new LinkScanTask(fragment, videoLinks, imageLinks, started, handler, 2), SCAN_DELAY_MS * i);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!started.element) {
                        fragment.dismissMyDialogErrorToastFrag();
                    }
                }
            }, SCAN_DELAY_MS * (SCANS + 1));
            return;
        }
        // A null result adds nothing and starts nothing.
        if (value == null) {
            return;
        }
        // evaluateJavascript hands a string result back JSON-quoted.
        String text = value;
        // e.g. "\"a@_@b\"" becomes a@_@b before splitting.
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            text = text.substring(1, text.length() - 1);
        }
        for (String link : text.split("@_@")) {
            // Only links from these hosts count. A link containing both ".jpg" and ".mp4" is taken
            // as an image.
            if (link.contains("scontent") || link.contains("cdninstagram")) {
                if (link.contains(".jpg")) {
                    // The lists grow across scans, so one link can appear many times; the
                    // LinkedHashSet below saves each once, in first-seen order.
                    imageLinks.add(link);
                } else if (link.contains(".mp4")) {
                    videoLinks.add(link);
                }
            }
        }
        // After the first start, later scans still add to the lists but start nothing.
        if (started.element || (videoLinks.isEmpty() && imageLinks.isEmpty())) {
            return;
        }
        fragment.dismissMyDialogFrag();
        // Drops the pending scans and the error check, and anything else posted on this handler.
        handler.removeCallbacksAndMessages(null);
        // Later callbacks now return at the check above.
        started.element = true;
        String username = fragment.getMyInstaUsername();
        // Videos are enqueued first, then pictures.
        for (String link : new LinkedHashSet<>(videoLinks)) {
            DownloadHelper.download(fragment.myselectedActivity, link, username + "_instagram_" + System.currentTimeMillis(), ".mp4");
        }
        for (String link : new LinkedHashSet<>(imageLinks)) {
            DownloadHelper.download(fragment.myselectedActivity, link, username + "_instagram_" + System.currentTimeMillis(), ".jpg");
        }
    }
}
