package app.raltabex;

import com.download.allvideoshamel.models.instawithlogin.ModelInstaWithLogin;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for ModelInstaWithLogin; getType() gives the type DownloadResponseHandler parses.
 */
public final class ModelInstaWithLoginToken extends TypeToken<ModelInstaWithLogin> {
}
