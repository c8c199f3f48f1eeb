// Stand-in for Fast Android Networking's ANRequest (not the real library): real HTTP with OkHttp on
// the app's background executor, real JSON parsing with org.json, and the answer delivered to the
// listener on the main thread.
package com.androidnetworking.common;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.story.ToastUtil;
import executor.ExecutorHub;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest {
    private static final OkHttpClient DEFAULT_CLIENT = new OkHttpClient();

    public final GetRequestBuilder builder;

    public ANRequest(GetRequestBuilder builder) {
        this.builder = builder;
    }

    /**
     * The URL of a GET request, its priority (set by the app; the stand-in sends every request
     * alike) and the HTTP client to send it with (a shared default when none is set).
     */
    public static class GetRequestBuilder {
        public final String url;
        public Priority priority = Priority.MEDIUM;
        public OkHttpClient client;

        public GetRequestBuilder(String url) {
            this.url = url;
        }
    }

    /**
     * GETs the builder's URL. A 2xx reply whose body is a JSON object goes to onResponse; a failed
     * connection ("connectionError"), another status (ToastUtil.handleError keeps its code and body)
     * or a body that is not a JSON object ("parseError") goes to onError.
     */
    public void getAsJSONObject(JSONObjectRequestListener listener) {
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
