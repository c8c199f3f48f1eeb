// Stand-in for Firebase datatransport (com.google.android.datatransport:transport-runtime), not the real one:
// the library is not served here. Only the members the app's callbacks (app.main.CallbackWrapper,
// app.tasks.DeferredTask) use.
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/** Stores each event and schedules its upload. */
public class DefaultScheduler {
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;

    public DefaultScheduler(EventStore eventStore, WorkScheduler workScheduler) {
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
