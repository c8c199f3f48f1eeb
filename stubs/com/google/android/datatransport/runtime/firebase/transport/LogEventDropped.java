// Stand-in for Firebase datatransport (com.google.android.datatransport:transport-runtime), not the real one:
// the library is not served here. Only the members the app's callbacks (app.main.CallbackWrapper,
// app.tasks.DeferredTask) use.
package com.google.android.datatransport.runtime.firebase.transport;

/** Why events were dropped: the one reason the app's callback records. */
public final class LogEventDropped {
    public enum Reason {
        INVALID_PAYLOD
    }
}
