// Stand-in for Fast Android Networking's JSONObjectRequestListener (not the real library).
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

/**
 * Receives the reply of a com.androidnetworking.common.ANRequest on the main thread: the parsed JSON object, or the
 * error when the request, the HTTP status or the parsing failed.
 */
public interface JSONObjectRequestListener {
    void onResponse(JSONObject response);

    void onError(ANError error);
}
