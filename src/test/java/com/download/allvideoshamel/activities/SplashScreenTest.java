/*
 * Drives SplashScreen under Robolectric: each test launches the activity, drains the main looper,
 * then moves the clock on to see whether MainActivity is started and the splash finishes. The
 * update check's answer is set statically on AppUpdateManager before a launch. The flows started
 * and the install listeners registered are read back from the activity's own manager. Because that
 * answer is static and one test launches several times, the latest answer set applies to every
 * later launch until the reset.
 */
package com.download.allvideoshamel.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher screen, its update check and its timer. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /**
     * Clears the static update answer and failure so neither carries into the next test.
     */
    @After
    public void reset() {
        AppUpdateManager.resetTestAnswers();
    }

    private static SplashScreen launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Runs the work posted during setup, so the update check's outcome is already visible when
        // the caller reads startedFlows.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** True when, one second on, the splash has opened MainActivity and finished. */
    private static boolean launchedMain(SplashScreen splash) {
        // 1100 ms passes the one-second delay with margin; the assertion ties finishing to
        // opening, so a splash that finishes without opening MainActivity, or opens it without
        // finishing, fails here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        boolean opened = next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
        assertEquals(opened, splash.isFinishing());
        return opened;
    }

    @Test
    public void noUpdateOpensMainActivityAfterOneSecond() {
        SplashScreen splash = launch();
        // At 900 ms nothing has started yet, so the later 1100 ms step proves a delay rather than
        // an immediate start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(launchedMain(splash));
        assertTrue(splash.appUpdateManager.startedFlows.isEmpty());
    }

    @Test
    public void updateCheckBranches() {
        AppUpdateInfo available = new AppUpdateInfo(AppUpdateInfo.UPDATE_AVAILABLE, 99, true);
        AppUpdateManager.setTestUpdateInfo(available);
        SplashScreen splash = launch();
        assertEquals(1, splash.appUpdateManager.startedFlows.size());
        assertSame(available, splash.appUpdateManager.startedFlows.get(0));
        // A started update flow stops the timer path: MainActivity is not opened and the splash
        // does not finish.
        assertFalse(launchedMain(splash));

        // An update the immediate flow is not allowed for: launch goes on.
        AppUpdateManager.setTestUpdateInfo(new AppUpdateInfo(AppUpdateInfo.UPDATE_AVAILABLE, 99, false));
        splash = launch();
        assertTrue(splash.appUpdateManager.startedFlows.isEmpty());
        assertTrue(launchedMain(splash));

        // An update in progress is resumed.
        AppUpdateManager.setTestUpdateInfo(new AppUpdateInfo(AppUpdateInfo.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, 99, true));
        assertEquals(1, launch().appUpdateManager.startedFlows.size());

        // A failing update check is handled like having no update, so launch goes on to
        // MainActivity.
        AppUpdateManager.setTestFailure(new IllegalStateException("store unreachable"));
        assertTrue(launchedMain(launch()));
    }

    @Test
    public void installListenerUnregistersWhenInstallEnds() {
        SplashScreen splash = launch();
        AppUpdateManager manager = splash.appUpdateManager;
        manager.dispatchInstallState(new InstallState(InstallState.DOWNLOADED, 0));
        assertTrue(manager.listeners.contains(splash.installStateListener));
        manager.dispatchInstallState(new InstallState(InstallState.INSTALLED, 0));
        assertTrue(manager.listeners.isEmpty());
    }
}
