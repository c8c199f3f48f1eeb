package util;

import android.util.Log;

/**
 * Background task posted by ToastUtil.runOnWorker: reports one timed event for a user, given as
 * the user id and the event's start and end times in milliseconds, to the log.
 */
public final class ReportTask implements Runnable {
    public final long userId;
    public final long startMillis;
    public final long endMillis;

    public ReportTask(long userId, long startMillis, long endMillis) {
        this.userId = userId;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public void run() {
        // No check on the order of the times: a start of 5000 and an end of 3000 log "took -2000
        // ms".
        Log.i("ReportTask", "user " + userId + " event from " + startMillis + " to " + endMillis
                + " took " + (endMillis - startMillis) + " ms");
    }
}
