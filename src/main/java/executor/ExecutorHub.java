package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared executors: one background worker pool and the main (UI) thread.
 */
public final class ExecutorHub {

    /** The executors the hub hands out. */
    public static final class ExecutorSet {
        /** Runs tasks off the main thread, on a small pool of daemon threads. */
        public final ExecutorService background;
        /** Posts tasks to the main thread's looper. */
        public final Executor mainThread;

        ExecutorSet(ExecutorService background, Executor mainThread) {
            this.background = background;
            this.mainThread = mainThread;
        }
    }

    private static volatile ExecutorHub instance;

    public final ExecutorSet executors;

    private ExecutorHub() {
        // Three threads, all named "app-background". They are daemons, so they never keep the JVM
        // from exiting.
        ExecutorService background = Executors.newFixedThreadPool(3, runnable -> {
            Thread thread = new Thread(runnable, "app-background");
            thread.setDaemon(true);
            return thread;
        });
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // mainHandler::post drops post's boolean result, so a task refused by a quitting looper is
        // lost without notice.
        this.executors = new ExecutorSet(background, mainHandler::post);
    }

    public static ExecutorHub getInstance() {
        // The volatile read lets later calls skip the lock. The second read under the lock stops
        // two threads from each building a pool.
        ExecutorHub hub = instance;
        if (hub == null) {
            synchronized (ExecutorHub.class) {
                hub = instance;
                if (hub == null) {
                    hub = new ExecutorHub();
                    instance = hub;
                }
            }
        }
        return hub;
    }
}
