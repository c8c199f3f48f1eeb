// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not the real one: the library
// is not served here. Only the members the app's callbacks (app.main.CallbackWrapper, app.tasks.DeferredTask)
// use.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Holds one config container (in memory here). */
public class ConfigCacheClient {
    private ConfigContainer container;

    /** Stores the container and answers it. */
    public synchronized Task<ConfigContainer> put(ConfigContainer configContainer) {
        container = configContainer;
        return Tasks.forResult(configContainer);
    }

    /** The stored container, null when none. */
    public synchronized Task<ConfigContainer> get() {
        return Tasks.forResult(container);
    }

    public synchronized void clear() {
        container = null;
    }
}
