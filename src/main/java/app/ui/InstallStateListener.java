/*
 * Tracks Play Core in-app update install progress for a splash screen. Each status update is
 * logged under one tag. Reaching INSTALLED or FAILED also detaches the listener that the splash
 * screen stores, so it gets no later updates.
 */
package app.ui;

import android.util.Log;

import com.download.allvideoshamel.activities.SplashScreen;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import app.util.StringUtils;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final SplashScreen splashScreen;

    public InstallStateListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        // DOWNLOADED, INSTALLED and FAILED are handled; any other status is only logged with its
        // raw value.
        if (installState.installStatus() == InstallState.DOWNLOADED) {
            Log.i("mysjdjhdjkh", "InstallStateUpdatedListener: download complete");
        } else if (installState.installStatus() == InstallState.INSTALLED) {
            // The manager field is read at each update and may be null, in which case nothing is
            // unregistered and only the log line is written.
            AppUpdateManager appUpdateManager = splashScreen.appUpdateManager;
            if (appUpdateManager != null) {
                appUpdateManager.unregisterListener(splashScreen.installStateListener);
            }
            Log.i("mysjdjhdjkh", "InstallStateUpdatedListener: state: installed");
        } else if (installState.installStatus() == InstallState.FAILED) {
            AppUpdateManager appUpdateManager = splashScreen.appUpdateManager;
            if (appUpdateManager != null) {
                appUpdateManager.unregisterListener(splashScreen.installStateListener);
            }
            // The failure log appends the numeric install error code, while the fallback branch
            // appends the raw status number instead.
            Log.i("mysjdjhdjkh", StringUtils.newBuilder("InstallStateUpdatedListener: state: failed ").append(installState.installErrorCode()).toString());
        } else {
            Log.i("mysjdjhdjkh", StringUtils.newBuilder("InstallStateUpdatedListener: state: ").append(installState.installStatus()).toString());
        }
    }
}
