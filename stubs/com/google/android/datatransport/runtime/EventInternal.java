// Stand-in for Firebase datatransport (com.google.android.datatransport:transport-runtime), not the real one:
// the library is not served here. Only the members the app's callbacks (app.main.CallbackWrapper,
// app.tasks.DeferredTask) use.
package com.google.android.datatransport.runtime;

/** One event to send (the app's callbacks only hand it on). */
public final class EventInternal {
}
