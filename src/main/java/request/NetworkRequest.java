package request;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.androidnetworking.error.ANError;

import DialogHelper.ResponseHolder;
import app.story.ToastUtil;
import executor.ExecutorHub;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a RequestBuilder's GET request over real HTTP on the background executor and hands the
 * reply, parsed as a JSON object, to the listener on the main thread. Failures reach the listener's
 * onError as an ANError: "connectionError" (no reply), "responseFromServerError" (status outside
 * 2xx, with the error body and status code) or "parseError" (reply is not a JSON object).
 */
public final class NetworkRequest {
    private static OkHttpClient defaultClient;

    public final String url;
    public final OkHttpClient client;

    public NetworkRequest(RequestBuilder builder) {
        this.url = builder.url;
        this.client = builder.client != null ? builder.client : defaultClient();
    }

    private static synchronized OkHttpClient defaultClient() {
        if (defaultClient == null) {
            defaultClient = new OkHttpClient();
        }
        return defaultClient;
    }

    public void execute(ResponseHolder listener) {
        ExecutorHub.ExecutorSet executors = ExecutorHub.getInstance().executors;
        executors.background.execute(() -> {
            JSONObject result = null;
            ANError error = null;
            Request request = new Request.Builder().url(url).get().build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    error = ToastUtil.Companion.handleError(new ANError(response), this, response.code());
                } else {
                    String body = response.body() != null ? response.body().string() : "";
                    try {
                        result = new JSONObject(body);
                    } catch (JSONException e) {
                        error = new ANError(e);
                        error.setErrorCode(response.code());
                        error.setErrorBody(body);
                        error.setErrorDetail("parseError");
                    }
                }
            } catch (IOException e) {
                error = new ANError(e);
                error.setErrorCode(0);
                error.setErrorDetail("connectionError");
            }
            JSONObject reply = result;
            ANError failure = error;
            executors.mainThread.execute(() -> {
                if (failure != null) {
                    listener.onError(failure);
                } else {
                    listener.onResponse(reply);
                }
            });
        });
    }
}
