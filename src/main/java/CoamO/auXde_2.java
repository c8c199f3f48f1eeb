package CoamO;

import org.json.JSONObject;

/**
 * Receives a successful JSON reply of a network request (on the main thread).
 */
public interface auXde_2 {
    void auXde(JSONObject response);
}
