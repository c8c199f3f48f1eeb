// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not the real one: the library
// is not served here. Only the members the app's callbacks (app.main.CallbackWrapper, app.tasks.DeferredTask)
// use.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

/** Fetch metadata (last fetch status and time) in shared preferences. */
public class ConfigMetadataClient {
    /** The preferences the metadata lives in. */
    public final SharedPreferences frcMetadata;
    /** Lock held while the fetch metadata is written. */
    public final Object frcInfoLock = new Object();

    public ConfigMetadataClient(SharedPreferences preferences) {
        this.frcMetadata = preferences;
    }
}
