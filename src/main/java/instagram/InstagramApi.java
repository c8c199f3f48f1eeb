package instagram;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The Instagram web endpoints the follower lists and the bulk downloader read (Retrofit, JSON
 * replies as Gson JsonObjects). The cookie is the logged-in web session's.
 */
public interface InstagramApi {
    /** The web app id Instagram's own web client sends with its API calls. */
    String APP_ID = "936619743392459";
    /** graphql query of an account's followers (data.user.edge_followed_by). */
    String FOLLOWERS_QUERY_HASH = "c76146de99bb02f6415203be841dd25a";
    /** graphql query of the accounts an account follows (data.user.edge_follow). */
    String FOLLOWING_QUERY_HASH = "d04b0a864b4b54837c0d870b0e77e076";

    /** One page of a follower/following list; variables is the JSON {"id", "first", "after"}. */
    @GET("graphql/query/")
    Call<JsonObject> followList(@Query("query_hash") String queryHash,
                                @Query("variables") String variables,
                                @Header("Cookie") String cookie);

    /** Accounts matching a query: {"users": [{"user": {...}}]}. */
    @GET("web/search/topsearch/")
    Call<JsonObject> searchUsers(@Query("query") String query,
                                 @Header("Cookie") String cookie);

    /** An account's profile and first media page: {"data": {"user": {...}}}. */
    @GET("api/v1/users/web_profile_info/")
    Call<JsonObject> profile(@Query("username") String username,
                             @Header("X-IG-App-ID") String appId,
                             @Header("Cookie") String cookie);
}
