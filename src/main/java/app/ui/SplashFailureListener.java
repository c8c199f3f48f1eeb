/*
 * When a Play Core task fails, its stack trace is printed and the splash screen's continueLaunch
 * runs; requireNonNull throws first if the held screen is null.
 */
package app.ui;

import com.download.allvideoshamel.activities.SplashScreen;
import com.google.android.play.core.tasks.OnFailureListener;

import java.util.Objects;

public final class SplashFailureListener implements OnFailureListener {
    public final SplashScreen splashScreen;

    public SplashFailureListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onFailure(Exception exc) {
        Objects.requireNonNull(splashScreen);
        exc.printStackTrace();
        splashScreen.continueLaunch();
    }
}
