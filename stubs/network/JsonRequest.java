// Stand-in for Fast Android Networking's ANRequest (not the real library): real HTTP with
// HttpURLConnection on a worker thread, real JSON parsing with org.json, and the answer delivered to
// the listener on the main thread.
package network;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import listeners.JsonResponseListener;

public class JsonRequest {
    public static final int TIMEOUT_MS = 30000;

    public final RequestBuilder builder;

    public JsonRequest(RequestBuilder builder) {
        this.builder = builder;
    }

    /**
     * GETs the builder's URL on a worker thread. A 2xx reply whose body is a JSON object goes to
     * onResponse; a failed connection, another status (code and body kept in the error) or a body
     * that is not a JSON object goes to onError.
     */
    public void getAsJsonObject(final JsonResponseListener listener) {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = new JSONObject(fetch(builder.url));
                } catch (ANError e) {
                    result = e;
                } catch (Exception e) {
                    ANError error = new ANError(e);
                    error.setErrorDetail(e instanceof org.json.JSONException ? "parseError" : "connectionError");
                    result = error;
                }
                final Object answer = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer instanceof JSONObject) {
                            listener.onResponse((JSONObject) answer);
                        } else {
                            listener.onError((ANError) answer);
                        }
                    }
                });
            }
        }, "JsonRequest");
        worker.setPriority(builder.mode <= 0 ? Thread.MIN_PRIORITY
                : builder.mode >= 2 ? Thread.MAX_PRIORITY : Thread.NORM_PRIORITY);
        worker.start();
    }

    static String fetch(String address) throws IOException, ANError {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Accept", "application/json");
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                InputStream err = connection.getErrorStream();
                String body = err == null ? "" : read(err);
                ANError error = new ANError("HTTP " + code + " " + body);
                error.setErrorCode(code);
                error.setErrorBody(body);
                error.setErrorDetail("responseFromServerError");
                throw error;
            }
            return read(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    static String read(InputStream in) throws IOException {
        try (in) {
            return IOUtils.toString(in, StandardCharsets.UTF_8);
        }
    }
}
