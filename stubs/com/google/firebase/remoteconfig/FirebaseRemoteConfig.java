// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not the real one: the library
// is not served here. Only the members the app's callbacks (app.main.CallbackWrapper, app.tasks.DeferredTask)
// use.
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import java.util.concurrent.Executor;

/** Fetched and activated config caches and the executor activation runs on. */
public class FirebaseRemoteConfig {
    /** The fetched (not yet active) configs. */
    public final ConfigCacheClient fetchedConfigsCache;
    /** The active configs. */
    public final ConfigCacheClient activatedConfigsCache;
    /** Runs the activation continuations. */
    public final Executor executor;

    public FirebaseRemoteConfig(ConfigCacheClient fetchedConfigsCache, ConfigCacheClient activatedConfigsCache, Executor executor) {
        this.fetchedConfigsCache = fetchedConfigsCache;
        this.activatedConfigsCache = activatedConfigsCache;
        this.executor = executor;
    }
}
