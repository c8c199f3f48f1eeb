// Stand-in for Fast Android Networking's GET request builder (not the real library).
package network;

/**
 * The URL of a GET request and its priority (mode): 0 low, 1 medium, 2 high, 3 immediate, as the
 * library's Priority order. The priority becomes the worker thread's priority.
 */
public class RequestBuilder {
    public final String url;
    public int mode = 1;

    public RequestBuilder(String url) {
        this.url = url;
    }
}
