// Stand-in for Firebase datatransport (com.google.android.datatransport:transport-runtime), not the real one:
// the library is not served here. Only the members the app's callbacks (app.main.CallbackWrapper,
// app.tasks.DeferredTask) use.
package com.google.android.datatransport.runtime.synchronization;

/** Runs units of work against the event store one at a time. */
public interface SynchronizationGuard {
    /** A unit of work run under the guard; its result is handed back to the caller. */
    interface CriticalSection<T> {
        T execute();
    }
}
