// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not the real one: the library
// is not served here. Only the members the app's callbacks (app.main.CallbackWrapper, app.tasks.DeferredTask)
// use.
package com.google.firebase.remoteconfig.internal;

/** Fetches configs; records each outcome in its metadata client. */
public class ConfigFetchHandler {
    /** Read by the app's fetch continuation, which does not use it: empty here. */
    public static final int[] BACKOFF_TIME_DURATIONS_IN_MINUTES = {};

    public final ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(ConfigMetadataClient metadataClient) {
        this.frcMetadata = metadataClient;
    }
}
