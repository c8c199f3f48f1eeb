// Stand-in for Firebase datatransport (com.google.android.datatransport:transport-runtime), not the real one:
// the library is not served here. Only the members the app's callbacks (app.main.CallbackWrapper,
// app.tasks.DeferredTask) use.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Keeps events until they are uploaded (in memory here). */
public class EventStore {
    /** The stored events, oldest first, as (context, event) entries. */
    public final List<Map.Entry<TransportContext, EventInternal>> events = new ArrayList<>();

    /** Persists the event for the context. */
    public synchronized void persist(TransportContext transportContext, EventInternal event) {
        events.add(new java.util.AbstractMap.SimpleImmutableEntry<>(transportContext, event));
    }

    /** Drops the given events, which were sent. */
    public synchronized void recordSuccess(Iterable sent) {
        for (Object event : sent) {
            events.removeIf(entry -> entry.getValue() == event || entry.equals(event));
        }
    }
}
