// Stand-in for Firebase datatransport (com.google.android.datatransport:transport-runtime), not the real one:
// the library is not served here. Only the members the app's callbacks (app.main.CallbackWrapper,
// app.tasks.DeferredTask) use.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.ArrayList;
import java.util.List;

/** Schedules the upload of a context's events (records the requests here). */
public class WorkScheduler {
    /** Each request as "backend#attempt", in order. */
    public final List<String> scheduled = new ArrayList<>();

    /** Schedules an upload for the context; attempt counts from 1. */
    public synchronized void schedule(TransportContext transportContext, int attemptNumber) {
        scheduled.add(transportContext.backendName + "#" + attemptNumber);
    }
}
