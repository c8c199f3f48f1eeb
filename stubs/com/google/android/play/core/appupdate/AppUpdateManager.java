/* Stand-in for Google Play Core's app-update API (com.google.android.play:core), not the real library. */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers update checks without a store: "no update available" unless a test has called
 * {@link #setTestUpdateInfo} or {@link #setTestFailure}. Started update flows are only recorded
 * (there is no store UI to open); install states reach the registered listeners through
 * {@link #dispatchInstallState}.
 */
public final class AppUpdateManager {
    /**
     * Shared by every manager and kept until reset, where the real manager asks the Play Store on
     * each check.
     */
    private static AppUpdateInfo testUpdateInfo;
    private static Exception testFailure;

    public final List<InstallStateUpdatedListener> listeners = new ArrayList<>();
    /** Update infos whose update flow was started, in order. */
    public final List<AppUpdateInfo> startedFlows = new ArrayList<>();

    /** For tests: the next checks answer with this info (null restores "no update available"). */
    public static void setTestUpdateInfo(AppUpdateInfo info) {
        testUpdateInfo = info;
    }

    /** For tests: the next checks fail with this exception (null ends the failure). */
    public static void setTestFailure(Exception failure) {
        testFailure = failure;
    }

    /** For tests: back to the default answer. */
    public static void resetTestAnswers() {
        testUpdateInfo = null;
        testFailure = null;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        if (testFailure != null) {
            return Task.forException(testFailure);
        }
        return Task.forResult(testUpdateInfo != null ? testUpdateInfo : AppUpdateInfo.noUpdate());
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Unregisters the listener. */
    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts the immediate update flow for the update from the activity. Returns false when the
     * info allows no immediate flow.
     */
    public boolean startUpdateFlow(AppUpdateInfo info, Activity activity) throws IntentSender.SendIntentException {
        if (!info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateOptions.IMMEDIATE))
                && info.updateAvailability() != AppUpdateInfo.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            return false;
        }
        startedFlows.add(info);
        return true;
    }

    /** Hands an install state to every registered listener. */
    public void dispatchInstallState(InstallState state) {
        for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(state);
        }
    }
}
