/* Stand-in for Google Play Core's app-update API (com.google.android.play:core), not the real library. */
package com.google.android.play.core.appupdate;

/**
 * What the update check found: the update availability (Play Core numbers: 1 not available,
 * 2 available, 3 developer-triggered update in progress) and the available version code.
 */
public final class AppUpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
    public static final int DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3;

    private final int updateAvailability;
    private final int availableVersionCode;
    private final boolean immediateAllowed;

    /** For tests: the update the store offers. */
    public AppUpdateInfo(int updateAvailability, int availableVersionCode, boolean immediateAllowed) {
        this.updateAvailability = updateAvailability;
        this.availableVersionCode = availableVersionCode;
        this.immediateAllowed = immediateAllowed;
    }

    /** The answer when the store has nothing newer. */
    public static AppUpdateInfo noUpdate() {
        return new AppUpdateInfo(UPDATE_NOT_AVAILABLE, 0, false);
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    /** Whether an update flow of that type is allowed for this update (only immediate flows can be). */
    public boolean isUpdateTypeAllowed(AppUpdateOptions options) {
        return options.appUpdateType == AppUpdateOptions.IMMEDIATE && immediateAllowed;
    }
}
