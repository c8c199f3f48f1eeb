package clientconfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Options added to the HTTP client the app builds for a site's API (ToastUtil.loadStreamSource),
 * as an OkHttp interceptor; the mode picks the option.
 * Mode 1: requests go out with a desktop browser User-Agent, as the site's own web player sends.
 */
public final class ClientOption implements Interceptor {
    public static final String DESKTOP_USER_AGENT =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/105.0.0.0 Safari/537.36";

    public final int mode;

    public ClientOption(int mode) {
        this.mode = mode;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        switch (mode) {
            case 1:
                return chain.proceed(request.newBuilder().header("User-Agent", DESKTOP_USER_AGENT).build());
            default:
                return chain.proceed(request);
        }
    }
}
