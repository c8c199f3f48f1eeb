package androidx.activity;

import android.util.Log;

/**
 * The app's own small UI-thread tasks without a value (not part of AndroidX, despite the
 * package); number picks the body:
 * 23 - JsResultBridge.error: the page reported that its work failed: log it.
 */
public final class PageErrorLogTask implements Runnable {
    public final Object owner;
    public final int number;

    public PageErrorLogTask(Object owner, int number) {
        this.owner = owner;
        this.number = number;
    }

    @Override
    public void run() {
        // Only number 23 has a body. Another number is accepted by the constructor and throws only
        // when the task runs.
        switch (number) {
            case 23:
                Log.e("JsResultBridge", "error reported by the page");
                break;
            default:
                throw new IllegalStateException("Unknown task number " + number);
        }
    }
}
