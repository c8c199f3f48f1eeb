package instagram;

import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import gsonconverter.GsonConverterFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The Retrofit client of the Instagram screens. Replies are handed to the callbacks on the main
 * thread. The session is the one the login web page left in the WebView cookie store.
 */
public final class InstagramClient {
    /** Where requests go; a test may point it at a local server. */
    public static String baseUrl = "https://www.instagram.com/";

    private static Retrofit retrofit;
    private static String retrofitBase;

    private InstagramClient() {
    }

    /**
     * Synchronized so two threads cannot build the Retrofit at once. It is rebuilt only when
     * baseUrl has changed since the last build, e.g. after a test points it at a local server.
     */
    public static synchronized InstagramApi api() {
        if (retrofit == null || !baseUrl.equals(retrofitBase)) {
            final Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(new GsonConverterFactory(new Gson()))
                    .callbackExecutor(main::post)
                    .build();
            retrofitBase = baseUrl;
        }
        return retrofit.create(InstagramApi.class);
    }

    /** The Instagram cookies of the web session, or "" when there are none. */
    public static String cookie() {
        String cookie = null;
        // Any exception from the cookie store is printed and treated as having no cookies.
        try {
            cookie = CookieManager.getInstance().getCookie("https://www.instagram.com/");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cookie == null ? "" : cookie;
    }

    /** The logged-in account's id (the ds_user_id cookie), or null when nobody is logged in. */
    public static String loggedInUserId() {
        // The id must start the cookie string or follow a ";", so a cookie such as "xds_user_id"
        // is not matched. For example, "csrftoken=a; ds_user_id=123; sessionid=b" gives "123".
        // Only digits are taken.
        Matcher m = Pattern.compile("(?:^|;\\s*)ds_user_id=(\\d+)").matcher(cookie());
        return m.find() ? m.group(1) : null;
    }

    /** The graphql variables of one list page: first 50 accounts after the cursor (none for page one). */
    public static String pageVariables(String userId, String after) {
        com.google.gson.JsonObject v = new com.google.gson.JsonObject();
        v.addProperty("id", userId);
        v.addProperty("include_reel", true);
        v.addProperty("fetch_mutual", false);
        v.addProperty("first", 50);
        // Both null and "" leave out "after". For example, id "42" gives
        // {"id":"42","include_reel":true,"fetch_mutual":false,"first":50}.
        if (after != null && !after.isEmpty()) {
            v.addProperty("after", after);
        }
        return v.toString();
    }

    /** Takes the JSON reply of a request: its body, or null when the request failed. */
    public interface ReplySink {
        void onReply(JsonObject reply);
    }

    /** A callback handing the reply body to sink, or null (after printing why) on failure. */
    public static Callback<JsonObject> replyTo(ReplySink sink) {
        return new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit gives a null body for an unsuccessful HTTP status, so sink gets null
                // there too.
                sink.onReply(response.body());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                t.printStackTrace();
                sink.onReply(null);
            }
        };
    }
}
