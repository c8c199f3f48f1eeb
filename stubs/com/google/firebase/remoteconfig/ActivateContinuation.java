// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not the real one: the library
// is not served here. Only the members the app's callbacks (app.main.CallbackWrapper, app.tasks.DeferredTask)
// use.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

/**
 * Ends an activation: when the fetched configs were stored as active, the fetched cache is cleared
 * and the answer is true; otherwise false.
 */
public final class ActivateContinuation implements Continuation<ConfigContainer, Boolean> {
    public final FirebaseRemoteConfig remoteConfig;

    public ActivateContinuation(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Boolean then(Task<ConfigContainer> task) {
        if (task.isSuccessful()) {
            remoteConfig.fetchedConfigsCache.clear();
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
