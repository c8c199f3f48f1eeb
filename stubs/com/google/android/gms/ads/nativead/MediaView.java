// Stand-in for the Google Mobile Ads SDK (AdMob), not the real library: holds the ad's media.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in's media play nothing, so the content is not kept. */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
