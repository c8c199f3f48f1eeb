// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not the real one: the library
// is not served here. Only the members the app's callbacks (app.main.CallbackWrapper, app.tasks.DeferredTask)
// use.
package com.google.firebase.remoteconfig;

/** A fetch refused because fetches were too frequent. */
public class FirebaseRemoteConfigFetchThrottledException extends Exception {
}
