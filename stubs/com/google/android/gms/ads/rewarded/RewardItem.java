// Stand-in for the Google Mobile Ads SDK (AdMob), not the real library.
package com.google.android.gms.ads.rewarded;

/** The reward the user earned (the app reads nothing from it). */
public interface RewardItem {
}
