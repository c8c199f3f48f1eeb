/* Stand-in for Google Play Core's app-update API (com.google.android.play:core), not the real library. */
package com.google.android.play.core.install;

/**
 * Told about each change of an update's install state.
 */
public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
