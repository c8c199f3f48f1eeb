/*
 * Keeps the splash screen up for about one second, then opens MainActivity and finishes the splash
 * so it leaves the back stack.
 */
package app.ui;

import android.content.Intent;
import android.os.CountDownTimer;

import com.download.allvideoshamel.activities.MainActivity;
import com.download.allvideoshamel.activities.SplashScreen;

public final class SplashCountDownTimer extends CountDownTimer {
    public final SplashScreen screen;
    @Override
    public final void onFinish() {
        this.screen.startActivity(new Intent(this.screen, MainActivity.class));
        this.screen.finish();
    }
    @Override
    public final void onTick(long millisUntilFinished) {
    }
    public SplashCountDownTimer(SplashScreen splashScreen) {
        // The total is 1000 ms and the interval 1500 ms, so the timer ends before a full interval
        // can pass; onTick is empty anyway.
        super(1000L, 1500L);
        this.screen = splashScreen;
    }
}
