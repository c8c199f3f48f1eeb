package app.raltabex;

import android.os.Handler;

import com.download.allvideoshamel.fragments.DownloadMainFragment;

import java.util.ArrayList;

import app.ui2.FragmentBinding;
import l2.cOPde_2;
import l2.coVde_2;

public final class LinkScanTask implements Runnable {
    public final int variant;
    public final DownloadMainFragment fragment;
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
                DownloadMainFragment downloadMainFragment = this.fragment;
                coVde_2 photoLinks = (coVde_2) this.firstLinks;
                coVde_2 videoLinks = (coVde_2) this.secondLinks;
                boolean[] started = (boolean[]) this.downloadStarted;
                Handler handler = this.handler;
                FragmentBinding fragmentBinding = downloadMainFragment.binding;
                fragmentBinding.webView.evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", new HtmlLinksCallback(photoLinks, videoLinks, started, downloadMainFragment, handler, 0));
                return;
            case 1:
                DownloadMainFragment downloadMainFragment2 = this.fragment;
                coVde_2 photoLinks2 = (coVde_2) this.firstLinks;
                coVde_2 videoLinks2 = (coVde_2) this.secondLinks;
                boolean[] started2 = (boolean[]) this.downloadStarted;
                Handler handler2 = this.handler;
                FragmentBinding fragmentBinding2 = downloadMainFragment2.binding;
                fragmentBinding2.webView.evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", new HtmlLinksCallback(photoLinks2, videoLinks2, started2, downloadMainFragment2, handler2, 1));
                return;
            default:
                DownloadMainFragment downloadMainFragment3 = this.fragment;
                ArrayList videoList = (ArrayList) this.firstLinks;
                ArrayList photoList = (ArrayList) this.secondLinks;
                cOPde_2 startedRef = (cOPde_2) this.downloadStarted;
                Handler handler3 = this.handler;
                FragmentBinding fragmentBinding3 = downloadMainFragment3.binding;
                fragmentBinding3.webView.evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", new InstaLinkCallback(downloadMainFragment3, videoList, photoList, startedRef, handler3));
                return;
        }
    }
}
