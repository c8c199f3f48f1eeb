/*
 * Receives the result of an app update availability query for the splash screen and decides
 * whether to start the update flow or let the splash continue. Action 0 only resumes an update the
 * developer already triggered. Any other action logs the availability and version code, then
 * either starts an immediate update or calls proceedWithoutUpdate.
 */
package app.ui;

import android.content.IntentSender;

import com.download.allvideoshamel.activities.SplashScreen;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnSuccessListener;

import java.util.Objects;

import app.util.StringUtils;

public final class AppUpdateSuccessListener implements OnSuccessListener {
    public final int action;
    public final SplashScreen screen;
    public AppUpdateSuccessListener(SplashScreen screen, int action) {
        this.action = action;
        this.screen = screen;
    }
    @Override
    public final void onSuccess(Object data) {
        switch (action) {
            // Code 0 starts the update flow only for a developer-triggered update in progress. Other
            // values do nothing here.
            case 0: {
                final SplashScreen splashScreen = this.screen;
                // The success payload arrives as Object and is cast to AppUpdateInfo, so any other
                // payload type fails here with ClassCastException.
                AppUpdateInfo result = (AppUpdateInfo) data;
                Objects.requireNonNull(splashScreen);
                // For any other availability this branch neither starts the flow nor calls
                // proceedWithoutUpdate.
                if (result.updateAvailability() == AppUpdateInfo.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        // If sending the update intent fails, the exception is printed and nothing
                        // else happens in this branch.
                        splashScreen.appUpdateManager.startUpdateFlow(result, splashScreen);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default: {
                final SplashScreen splashScreen = this.screen;
                AppUpdateInfo result = (AppUpdateInfo) data;
                Objects.requireNonNull(splashScreen);
                // Both lines write the availability code and the available version code to
                // standard output; they do not affect the decision below.
                System.out.println(StringUtils.newBuilder("mysjdjhdjkh ").append(result.updateAvailability()).toString());
                System.out.println(StringUtils.newBuilder("mysjdjhdjkh ").append(result.availableVersionCode()).toString());
                // Only an available update tries the update flow. Every other value continues
                // without an update.
                if (result.updateAvailability() == AppUpdateInfo.UPDATE_AVAILABLE) {
                    // The flow starts only if an immediate update is allowed. Otherwise the splash
                    // continues without an update.
                    final boolean updateAllowed = result.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateOptions.IMMEDIATE));
                    if (!updateAllowed) splashScreen.proceedWithoutUpdate();
                    else {
                        try {
                            // Reached only when an update is available and an immediate update is
                            // allowed; a SendIntentException is printed and the splash is left as
                            // it is.
                            splashScreen.appUpdateManager.startUpdateFlow(result, splashScreen);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                } else splashScreen.proceedWithoutUpdate();
                break;
            }
        }
    }
}
