package androidx.appcompat.widget;

import android.util.Log;

/**
 * The app's own small UI-thread tasks that carry a string (not part of AndroidX, despite the
 * package); number picks the body:
 * 18 - JsResultBridge.result: the page reported the path of the file it produced: log it;
 * 19 - JsMessageBridge.fuck: the page sent a message: log it.
 */
public final class PageMessageLogTask implements Runnable {
    public final Object owner;
    public final String value;
    public final int number;

    public PageMessageLogTask(Object owner, String value, int number) {
        this.owner = owner;
        this.value = value;
        this.number = number;
    }

    @Override
    public void run() {
        // Both numbers only log the value, and a null value is logged as "null". Any other number
        // throws when the task runs.
        switch (number) {
            case 18:
                Log.i("JsResultBridge", "result: " + value);
                break;
            case 19:
                Log.i("JsMessageBridge", "message: " + value);
                break;
            default:
                throw new IllegalStateException("Unknown task number " + number);
        }
    }
}
