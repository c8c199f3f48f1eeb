// Stand-in for Firebase datatransport (com.google.android.datatransport:transport-runtime), not the real one:
// the library is not served here. Only the members the app's callbacks (app.main.CallbackWrapper,
// app.tasks.DeferredTask) use, under the names they call.
package com.google.android.datatransport.runtime.firebase.transport;

/** Why events were dropped. */
public final class LogEventDropped {
    private LogEventDropped() {
    }

    public enum Reason {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
    }
}
