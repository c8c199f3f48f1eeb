// Stand-in for Fast Android Networking's JSONObjectRequestListener (not the real library).
package listeners;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

/**
 * Receives the reply of a network.JsonRequest on the main thread: the parsed JSON object, or the
 * error when the request, the HTTP status or the parsing failed.
 */
public interface JsonResponseListener {
    void onResponse(JSONObject response);

    void onError(ANError error);
}
