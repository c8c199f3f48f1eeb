package CoamO;

import com.androidnetworking.error.ANError;

/**
 * Receives the error of a failed network request (on the main thread).
 */
public interface AUZ_2 {
    void aux(ANError anError);
}
