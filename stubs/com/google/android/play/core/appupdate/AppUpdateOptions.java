/* Stand-in for Google Play Core's app-update API (com.google.android.play:core), not the real library. */
package com.google.android.play.core.appupdate;

/**
 * Options of an update flow: its type (1 immediate).
 */
public final class AppUpdateOptions {
    public static final int IMMEDIATE = 1;

    public final int appUpdateType;

    private AppUpdateOptions(int appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    /** Default options for an update flow of the given type. */
    public static AppUpdateOptions defaultOptions(int appUpdateType) {
        return new AppUpdateOptions(appUpdateType);
    }
}
