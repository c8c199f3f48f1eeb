// Stand-in for Fast Android Networking's ANRequest (not the real library): real HTTP with OkHttp on
// the app's background executor, real JSON parsing with org.json, and the answer delivered to the
// listener on the main thread.
package network;

import com.androidnetworking.error.ANError;

import org.json.JSONException;
import org.json.JSONObject;

import app.story.ToastUtil;
import executor.ExecutorHub;
import listeners.JsonResponseListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class JsonRequest {
    private static final OkHttpClient DEFAULT_CLIENT = new OkHttpClient();

    public final RequestBuilder builder;

    public JsonRequest(RequestBuilder builder) {
        this.builder = builder;
    }

    /**
     * GETs the builder's URL. A 2xx reply whose body is a JSON object goes to onResponse; a failed
     * connection ("connectionError"), another status (ToastUtil.handleError keeps its code and body)
     * or a body that is not a JSON object ("parseError") goes to onError.
     */
    public void getAsJsonObject(JsonResponseListener listener) {
        ExecutorHub.ExecutorSet executors = ExecutorHub.getInstance().executors;
        executors.background.execute(() -> {
            Object result;
            OkHttpClient client = builder.client != null ? builder.client : DEFAULT_CLIENT;
            try (Response response = client.newCall(new Request.Builder().url(builder.url).build()).execute()) {
                result = response.isSuccessful() ? new JSONObject(response.body().string())
                        : ToastUtil.Companion.handleError(new ANError(response), this, response.code());
            } catch (Exception e) {
                ANError error = new ANError(e);
                error.setErrorDetail(e instanceof JSONException ? "parseError" : "connectionError");
                result = error;
            }
            Object answer = result;
            executors.mainThread.execute(() -> {
                if (answer instanceof JSONObject) {
                    listener.onResponse((JSONObject) answer);
                } else {
                    listener.onError((ANError) answer);
                }
            });
        });
    }
}
