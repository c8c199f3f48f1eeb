/* Stand-in for Google Play Core's app-update API (com.google.android.play:core), not the real library. */
package com.google.android.play.core.appupdate;

/**
 * What the update check found. {@link #Aux} is the update availability (Play Core numbers:
 * 0 unknown, 1 not available, 2 available, 3 developer-triggered update in progress) and
 * {@link #aux} the available version code.
 */
public final class AppUpdateInfo {
    public static final int UNKNOWN = 0;
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
    public static final int DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3;

    public final int Aux;
    public final int aux;
    private final boolean immediateAllowed;
    private final boolean flexibleAllowed;

    public AppUpdateInfo(int updateAvailability, int availableVersionCode, boolean immediateAllowed, boolean flexibleAllowed) {
        this.Aux = updateAvailability;
        this.aux = availableVersionCode;
        this.immediateAllowed = immediateAllowed;
        this.flexibleAllowed = flexibleAllowed;
    }

    /** The answer when the store has nothing newer. */
    public static AppUpdateInfo noUpdate() {
        return new AppUpdateInfo(UPDATE_NOT_AVAILABLE, 0, false, false);
    }

    /**
     * Returns the options an update flow of that type would run with, or null when that type of
     * flow is not allowed for this update.
     */
    public Object aux(AppUpdateOptions options) {
        boolean allowed = options.appUpdateType == AppUpdateOptions.IMMEDIATE ? immediateAllowed : flexibleAllowed;
        return allowed ? options : null;
    }
}
