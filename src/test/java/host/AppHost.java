/*
 * Runs the app's start path under Robolectric with native graphics, and produces output rather
 * than assertions. It launches SplashScreen and advances the main looper 1.5 s so its delayed
 * start runs. It then builds whichever activity that intent names, prints each pager tab with its
 * bottom-bar title and page class, and renders the decor view to a PNG. It fails only if a step
 * throws.
 */
package host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of starting the app (README, "Start"): Robolectric launches the launcher activity as a
 * phone would, lets its timer open the main screen, prints what that screen shows and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void start() throws Exception {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        System.out.println("Started " + splash.get().getClass().getSimpleName());
        // Moves virtual time forward 1500 ms, running every task due within it, so a start the
        // splash screen posts with a delay inside that window fires.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        android.content.Intent next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
        // The class comes from the started intent's component, and the same intent is passed so
        // its extras reach the new activity.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("Now showing " + main.getClass().getSimpleName());
        ViewPager pager = main.findViewById(R.id.viewpager);
        PagerAdapter adapter = pager.getAdapter();
        // tabs.get(i) needs the bar to hold at least as many items as the adapter has pages.
        java.util.List<app.bottombar.BottomBarItem> tabs =
                ((me.ibrahimsn.lib.SmoothBottomBar) main.findViewById(R.id.bottomNavBar)).getItems();
        for (int i = 0; i < adapter.getCount(); i++) {
            // instantiateItem creates or returns the page for position i, so its class can be
            // printed even for tabs that are not shown.
            Object page = adapter.instantiateItem(pager, i);
            System.out.println("Tab " + i + ": " + tabs.get(i).title + " - " + page.getClass().getSimpleName()
                    + (i == pager.getCurrentItem() ? " (shown)" : ""));
        }
        View root = main.getWindow().getDecorView();
        // Measuring and laying out at an exact 1080 by 1920 gives the view tree a size before
        // draw, matching the bitmap's size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target directory must
        // already exist or the stream fails to open.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
