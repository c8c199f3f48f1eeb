package channel;

import kotlinx.coroutines.Job;

/**
 * The job of a coroutine that produces values until it is closed. ToastUtil.awaitClose checks that
 * it runs in this job and then suspends until the job is cancelled or closed.
 */
public interface Producer extends Job {

    /**
     * Called when the producing coroutine starts waiting for its close (awaitClose); the producer
     * runs onClose once it is closed, which ends the wait.
     */
    void onAwait(Runnable onClose);
}
