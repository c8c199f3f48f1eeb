/*
 * Receives the result of the anchor-scanning script that LinkScanTask runs, sorts the hrefs into
 * photo and video lists, and starts the downloads once. The two ListRef holders and the
 * one-element downloadStarted array are shared with the code that creates these callbacks. Links
 * therefore build up across repeated callbacks, and the flag lets only the first callback that
 * finds any link dismiss the dialog, clear the handler and download. Both variants run the same
 * steps.
 */
package app.raltabex;

import android.os.Handler;
import android.util.Log;
import android.webkit.ValueCallback;


import com.download.allvideoshamel.fragments.DownloadMainFragment;

import java.util.ArrayList;
import java.util.Iterator;

import download.DownloadHelper;
import reflect.ListRef;
import kotlin.text.StringsKt;
import app.story.ToastUtil;

public final class HtmlLinksCallback implements ValueCallback {
    /**
     * Selects a switch branch in onReceiveValue; 0 and any other value run identical code.
     */
    public final int variant;
    public final DownloadMainFragment fragment;
    public final ListRef photoLinks;
    public final ListRef videoLinks;
    /**
     * A one-element array, so every callback holding it sees the same flag; it is set to true
     * before downloading and never reset here.
     */
    public final boolean[] downloadStarted;
    public final Handler handler;

    public HtmlLinksCallback(ListRef photoLinks, ListRef videoLinks, boolean[] downloadStarted, DownloadMainFragment downloadMainFragment, Handler handler, int variant) {
        this.variant = variant;
        this.fragment = downloadMainFragment;
        this.photoLinks = photoLinks;
        this.videoLinks = videoLinks;
        this.downloadStarted = downloadStarted;
        this.handler = handler;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // evaluateJavascript hands a string result back JSON-quoted.
        obj = obj instanceof String ? StringsKt.removeSurrounding((String) obj, (CharSequence) "\"") : obj;
        switch (this.variant) {
            case 0:
                Log.e("workkkk0", "binding!!.progressBar reciveing data2 " + ((String) obj));
                for (String link : StringsKt.split((String) obj, new String[]{"@_@"}, false, 0)) {
                    // Only links containing scontent or cdninstagram are kept, and the test is
                    // case-sensitive; a link containing both .jpg and .mp4 goes to the photo list
                    // because .jpg is checked first.
                    if (StringsKt.contains(link, "scontent", false) || StringsKt.contains(link, "cdninstagram", false)) {
                        if (StringsKt.contains(link, ".jpg", false)) {
                            Log.d("HTMLimg", "" + link);
                            ((ArrayList) this.photoLinks.element).add(link);
                        } else if (StringsKt.contains(link, ".mp4", false)) {
                            Log.d("HTML vid", "" + link);
                            ((ArrayList) this.videoLinks.element).add(link);
                        }
                    }
                }
                // Downloads start at most once per shared flag; a later callback that finds links
                // after the flag is set only adds them to the lists.
                if (!this.downloadStarted[0] && (((ArrayList) this.videoLinks.element).size() > 0 || ((ArrayList) this.photoLinks.element).size() > 0)) {
                    this.fragment.dismissMyDialogFrag();
                    // Removes every pending runnable and message from the shared handler, so
                    // nothing still queued on it runs once downloads begin.
                    this.handler.removeCallbacksAndMessages(null);
                    this.downloadStarted[0] = true;
                    if (this.videoLinks.element != null || this.photoLinks.element != null || ((ArrayList) this.videoLinks.element).size() > 0 || ((ArrayList) this.photoLinks.element).size() > 0) {
                        // The deduplicated lists are stored back into the holders, so other code
                        // reading the same ListRef sees them.
                        this.videoLinks.element = ToastUtil.removeDuplicates((ArrayList) this.videoLinks.element);
                        this.photoLinks.element = ToastUtil.removeDuplicates((ArrayList) this.photoLinks.element);
                        Iterator it = ((ArrayList) this.videoLinks.element).iterator();
                        while (it.hasNext()) {
                            String videoLink = (String) it.next();
                            // Each name joins the fragment's username, _instagram_, the current
                            // millisecond time and the name ToastUtil derives from the link; the
                            // clock is read once per link.
                            String fileName = this.fragment.getMyInstaUsername() + "_instagram_" + System.currentTimeMillis() + "_" + ToastUtil.getVideoFileName(videoLink);
                            DownloadHelper.download(this.fragment.myselectedActivity, videoLink, fileName, ".mp4");
                        }
                        // Photos download after all the videos, with .jpg as the extension where
                        // videos get .mp4.
                        for (String photoLink : (ArrayList<String>) this.photoLinks.element) {
                            String fileName = this.fragment.getMyInstaUsername() + "_instagram_" + System.currentTimeMillis() + "_" + ToastUtil.getImageFileName(photoLink);
                            DownloadHelper.download(this.fragment.myselectedActivity, photoLink, fileName, ".jpg");
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                Log.e("workkkk0", "binding!!.progressBar reciveing data2 " + ((String) obj));
                // Same parsing as variant 0: split on @_@, keep scontent or cdninstagram links,
                // and send .jpg to photos and .mp4 to videos.
                for (String link : StringsKt.split((String) obj, new String[]{"@_@"}, false, 0)) {
                    if (StringsKt.contains(link, "scontent", false) || StringsKt.contains(link, "cdninstagram", false)) {
                        if (StringsKt.contains(link, ".jpg", false)) {
                            Log.d("HTMLimg", "" + link);
                            ((ArrayList) this.photoLinks.element).add(link);
                        } else if (StringsKt.contains(link, ".mp4", false)) {
                            Log.d("HTML vid", "" + link);
                            ((ArrayList) this.videoLinks.element).add(link);
                        }
                    }
                }
                // Same one-time guard as variant 0, checked against the same shared flag.
                if (!this.downloadStarted[0] && (((ArrayList) this.videoLinks.element).size() > 0 || ((ArrayList) this.photoLinks.element).size() > 0)) {
                    this.fragment.dismissMyDialogFrag();
                    this.handler.removeCallbacksAndMessages(null);
                    this.downloadStarted[0] = true;
                    if (this.videoLinks.element != null || this.photoLinks.element != null || ((ArrayList) this.videoLinks.element).size() > 0 || ((ArrayList) this.photoLinks.element).size() > 0) {
                        this.videoLinks.element = ToastUtil.removeDuplicates((ArrayList) this.videoLinks.element);
                        this.photoLinks.element = ToastUtil.removeDuplicates((ArrayList) this.photoLinks.element);
                        Iterator it2 = ((ArrayList) this.videoLinks.element).iterator();
                        while (it2.hasNext()) {
                            String videoLink = (String) it2.next();
                            String fileName = this.fragment.getMyInstaUsername() + "_instagram_" + System.currentTimeMillis() + "_" + ToastUtil.getVideoFileName(videoLink);
                            DownloadHelper.download(this.fragment.myselectedActivity, videoLink, fileName, ".mp4");
                        }
                        for (String photoLink : (ArrayList<String>) this.photoLinks.element) {
                            String fileName = this.fragment.getMyInstaUsername() + "_instagram_" + System.currentTimeMillis() + "_" + ToastUtil.getImageFileName(photoLink);
                            DownloadHelper.download(this.fragment.myselectedActivity, photoLink, fileName, ".jpg");
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
