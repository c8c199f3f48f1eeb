// Stand-in for the Google Mobile Ads SDK (AdMob), not the real library: the stand-in's ads play no
// video, so the options are not kept.
package com.google.android.gms.ads;

public final class VideoOptions {
    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
