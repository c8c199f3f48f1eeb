package listeners;

import com.androidnetworking.error.ANError;

/**
 * Receives the error of a failed network request (on the main thread).
 */
public interface ErrorReplyListener {
    /**
     * anError describes the failure; it comes in place of a reply.
     */
    void onError(ANError anError);
}
