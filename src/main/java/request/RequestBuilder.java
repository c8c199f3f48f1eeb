package request;

import okhttp3.OkHttpClient;

/**
 * Describes a GET request: its URL and the HTTP client to send it with (a default client when none
 * is set). NetworkRequest sends it.
 */
public final class RequestBuilder {
    public final String url;
    public OkHttpClient client;

    public RequestBuilder(String url) {
        this.url = url;
    }
}
