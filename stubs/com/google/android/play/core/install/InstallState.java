/* Stand-in for Google Play Core's app-update API (com.google.android.play:core), not the real library. */
package com.google.android.play.core.install;

/**
 * The install status of an update (Play Core InstallStatus numbers: 4 installed, 5 failed,
 * 11 downloaded) and its error code (0 when none).
 */
public final class InstallState {
    public static final int INSTALLED = 4;
    public static final int FAILED = 5;
    public static final int DOWNLOADED = 11;

    private final int installStatus;
    private final int installErrorCode;

    public InstallState(int installStatus, int installErrorCode) {
        this.installStatus = installStatus;
        this.installErrorCode = installErrorCode;
    }

    /** The install status. */
    public int installStatus() {
        return installStatus;
    }

    /** The install error code. */
    public int installErrorCode() {
        return installErrorCode;
    }
}
