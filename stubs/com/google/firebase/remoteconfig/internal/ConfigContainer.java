// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not the real one: the library
// is not served here. Only the members the app's callbacks (app.main.CallbackWrapper, app.tasks.DeferredTask)
// use.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

/** One set of config values, known by the time it was fetched. */
public final class ConfigContainer {
    /** When the values were fetched; two containers with the same fetch time hold the same values. */
    public final Date fetchTime;

    public ConfigContainer(Date fetchTime) {
        this.fetchTime = fetchTime;
    }
}
