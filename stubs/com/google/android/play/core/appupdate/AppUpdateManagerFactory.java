/* Stand-in for Google Play Core's app-update API (com.google.android.play:core), not the real library. */
package com.google.android.play.core.appupdate;

import android.content.Context;

/**
 * Creates the app-update manager for a context.
 */
public final class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        // Ignores the context, unlike the real factory, which needs it.
        return new AppUpdateManager();
    }
}
