package listeners;

import org.json.JSONObject;

/**
 * Receives a successful JSON reply of a network request (on the main thread).
 */
public interface JsonReplyListener {
    /**
     * response is the parsed JSON body of the successful request.
     */
    void onResponse(JSONObject response);
}
