package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.download.allvideoshamel.activities.MainActivity;
import com.download.allvideoshamel.activities.SplashScreen;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The app's own ways in, as a user takes them: SplashScreen to the main screen, its menu, the screen a tap starts. */
public final class FromSplash {
    private FromSplash() {
    }

    /** Starts the launcher screen and follows its timer to the main screen. */
    public static MainActivity main() {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Moves the paused main looper on by 1500 ms so the splash timer fires. Without this,
        // next() finds no started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return next(splash);
    }

    /** Opens the main screen's menu and taps the button with this id. */
    public static void menu(MainActivity main, int id) {
        // Opens the menu item with id 1, then looks the button up in the newest dialog. An id
        // missing from that dialog gives null, and performClick throws.
        shadowOf(main).clickMenuItem(1);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Runs the work the click posted, so any activity it starts is recorded before next()
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the screen that from started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // Takes the oldest started intent and removes it. If nothing was started it is null and
        // the next line throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T shown = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return shown;
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test instead of surfacing as a checked exception.
            throw new AssertionError(e);
        }
    }
}
