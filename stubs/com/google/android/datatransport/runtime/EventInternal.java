// Stand-in for Firebase datatransport (com.google.android.datatransport:transport-runtime), not the real one:
// the library is not served here. Only the members the app's callbacks (app.main.CallbackWrapper,
// app.tasks.DeferredTask) use, under the names they call.
package com.google.android.datatransport.runtime;

/** One event to send: its transport (log source) name and payload. */
public final class EventInternal {
    public final String transportName;
    public final byte[] payload;

    public EventInternal(String transportName, byte[] payload) {
        this.transportName = transportName;
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "EventInternal(" + transportName + ", " + payload.length + " bytes)";
    }
}
