// Stand-in for Firebase datatransport (com.google.android.datatransport:transport-runtime), not the real one:
// the library is not served here. Only the members the app's callbacks (app.main.CallbackWrapper,
// app.tasks.DeferredTask) use.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.LinkedHashMap;
import java.util.Map;

/** Counts events dropped per log source and reason. */
public class ClientHealthMetricsStore {
    /** Dropped counts keyed "logSource/REASON". */
    public final Map<String, Long> dropped = new LinkedHashMap<>();

    /** Adds count dropped events of logSource for reason. */
    public synchronized void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
        String key = logSource + "/" + reason.name();
        Long old = dropped.get(key);
        dropped.put(key, (old == null ? 0L : old) + count);
    }
}
