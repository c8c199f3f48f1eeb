// Stand-in for Fast Android Networking's GET request builder (not the real library).
package network;

import okhttp3.OkHttpClient;

/**
 * The URL of a GET request, its priority (mode, set by the app; the stand-in sends every request
 * alike) and the HTTP client to send it with (a shared default when none is set).
 */
public class RequestBuilder {
    public final String url;
    public int mode = 1;
    public OkHttpClient client;

    public RequestBuilder(String url) {
        this.url = url;
    }
}
