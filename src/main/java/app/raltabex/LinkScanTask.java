package app.raltabex;

import android.os.Handler;

import com.download.allvideoshamel.fragments.DownloadMainFragment;

import java.util.ArrayList;

import app.ui2.FragmentBinding;
import reflect.StateRef;
import reflect.ListRef;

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
                ListRef photoLinks = (ListRef) this.firstLinks;
                ListRef videoLinks = (ListRef) this.secondLinks;
                boolean[] started = (boolean[]) this.downloadStarted;
                Handler handler = this.handler;
                FragmentBinding fragmentBinding = downloadMainFragment.binding;
                fragmentBinding.webView.evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", new HtmlLinksCallback(photoLinks, videoLinks, started, downloadMainFragment, handler, 0));
                return;
            case 1:
                DownloadMainFragment downloadMainFragment2 = this.fragment;
                ListRef photoLinks2 = (ListRef) this.firstLinks;
                ListRef videoLinks2 = (ListRef) this.secondLinks;
                boolean[] started2 = (boolean[]) this.downloadStarted;
                Handler handler2 = this.handler;
                FragmentBinding fragmentBinding2 = downloadMainFragment2.binding;
                fragmentBinding2.webView.evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", new HtmlLinksCallback(photoLinks2, videoLinks2, started2, downloadMainFragment2, handler2, 1));
                return;
            default:
                DownloadMainFragment downloadMainFragment3 = this.fragment;
                ArrayList videoList = (ArrayList) this.firstLinks;
                ArrayList photoList = (ArrayList) this.secondLinks;
                StateRef startedRef = (StateRef) this.downloadStarted;
                Handler handler3 = this.handler;
                FragmentBinding fragmentBinding3 = downloadMainFragment3.binding;
                fragmentBinding3.webView.evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", new InstaLinkCallback(downloadMainFragment3, videoList, photoList, startedRef, handler3));
                return;
        }
    }
}
