/*
 * Asks the fragment's WebView to run a script that collects every anchor href on the loaded page,
 * then hands the joined string to a callback. Variants 0 and 1 create an HtmlLinksCallback with
 * the matching variant; any other value creates an InstaLinkCallback. The untyped fields are cast
 * per branch. The caller must supply ListRef, ListRef and boolean[] for variants 0 and 1, and
 * ArrayList, ArrayList and StateRef otherwise, or a ClassCastException follows.
 */
package app.raltabex;

import android.os.Handler;

import com.download.allvideoshamel.fragments.DownloadMainFragment;

import java.util.ArrayList;

import reflect.StateRef;
import reflect.ListRef;

public final class LinkScanTask implements Runnable {
    public final int variant;
    public final DownloadMainFragment fragment;
    /**
     * Held as Object because its type depends on variant; see the casts in run.
     */
    public final Object firstLinks;
    public final Object secondLinks;
    public final Object downloadStarted;
    public final Handler handler;

    public LinkScanTask(DownloadMainFragment downloadMainFragment, Object firstLinks, Object secondLinks, Object downloadStarted, Handler handler, int variant) {
        this.variant = variant;
        this.fragment = downloadMainFragment;
        this.firstLinks = firstLinks;
        this.secondLinks = secondLinks;
        this.downloadStarted = downloadStarted;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                // The script appends each href plus @_@, then slices off the last three
                // characters. Hrefs a and b give a@_@b, a page with no anchors gives an empty
                // string, and an anchor without an href adds the text null.
                this.fragment.binding.webView.evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", new HtmlLinksCallback((ListRef) this.firstLinks, (ListRef) this.secondLinks, (boolean[]) this.downloadStarted, this.fragment, this.handler, 0));
                return;
            case 1:
                this.fragment.binding.webView.evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", new HtmlLinksCallback((ListRef) this.firstLinks, (ListRef) this.secondLinks, (boolean[]) this.downloadStarted, this.fragment, this.handler, 1));
                return;
            default:
                this.fragment.binding.webView.evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", new InstaLinkCallback(this.fragment, (ArrayList) this.firstLinks, (ArrayList) this.secondLinks, (StateRef) this.downloadStarted, this.handler));
                return;
        }
    }
}
