// Stand-in for the Google Mobile Ads SDK (AdMob), not the real library.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
