// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not the real one: the library
// is not served here. Only the members the app's callbacks (app.main.CallbackWrapper, app.tasks.DeferredTask)
// use, under the names they call.
package com.google.firebase.remoteconfig.internal;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** One set of config values and the time it was fetched. */
public final class ConfigContainer {
    public final Map<String, String> configs;
    /** When the values were fetched; two containers with the same fetch time hold the same values. */
    public final Date aUx;

    public ConfigContainer(Map<String, String> configs, Date fetchTime) {
        this.configs = Collections.unmodifiableMap(new LinkedHashMap<>(configs));
        this.aUx = fetchTime;
    }
}
