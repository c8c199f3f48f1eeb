package DialogHelper;

import android.content.Context;
import android.graphics.Bitmap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.androidnetworking.error.ANError;

import app.story.ToastUtil;
import listener.ResultListener;

/**
 * Either the outcome of one network request (a decoded result or the ANError that stopped it), or,
 * built with a mode, the listener that turns a site's JSON reply into results for a ResultListener.
 * Mode 26 (ToastUtil.loadStreamSource): the stream API's reply carries the video's sources under
 * data.sources as a JSON array of objects with "file" and "label" (or as that array's text); they go
 * to ToastUtil.setStoryFiles, which hands them to the callback. A reply without such sources (none,
 * or an empty list), or a failed request, reaches the callback as an error.
 */
public final class ResponseHolder implements com.androidnetworking.interfaces.JSONObjectRequestListener {
    public final Object result;
    public final ANError error;

    public final Context context;
    public final ResultListener callback;
    public final String mediaUrl;
    public final int mode;
    /** Extra value a mode may carry; mode 26 takes none. */
    public final Object extra;

    /**
     * Holder for a failed request. It has no callback and its mode is -1, so calling onResponse or
     * onError on it throws.
     */
    public ResponseHolder(ANError error) {
        this(null, error, null, null, null, -1, null);
    }

    public ResponseHolder(Bitmap result) {
        this(result, null, null, null, null, -1, null);
    }

    public ResponseHolder(Context context, ResultListener callback, String mediaUrl, int mode, Object extra) {
        this(null, null, context, callback, mediaUrl, mode, extra);
    }

    /**
     * Every field is set once, here. Mode -1 marks a plain result or error holder rather than a
     * listener.
     */
    private ResponseHolder(Object result, ANError error, Context context, ResultListener callback,
                           String mediaUrl, int mode, Object extra) {
        this.result = result;
        this.error = error;
        this.context = context;
        this.callback = callback;
        this.mediaUrl = mediaUrl;
        this.mode = mode;
        this.extra = extra;
    }

    public void onResponse(JSONObject response) {
        switch (mode) {
            case 26: {
                String sources = null;
                // The opt lookups return null instead of throwing, so a reply without data or
                // sources ends with sources null.
                JSONObject data = response != null ? response.optJSONObject("data") : null;
                Object value = data != null ? data.opt("sources") : null;
                if (value instanceof JSONArray) {
                    sources = value.toString();
                } else if (value instanceof String) {
                    try {
                        // Sources sent as text are parsed and written back out, so both shapes
                        // reach setStoryFiles as the same array text. Text that is not a JSON
                        // array counts as no sources.
                        sources = new JSONArray((String) value).toString();
                    } catch (JSONException e) {
                        sources = null;
                    }
                }
                // An empty JSON array always serializes to exactly "[]".
                if ("[]".equals(sources)) {
                    sources = null; // an empty list is no sources
                }
                // The callback is set before the files, because setStoryFiles hands them to it.
                ToastUtil.Companion.setCallback(callback);
                ToastUtil.Companion.setStoryFiles(sources);
                return;
            }
            default:
                // Only mode 26 has a handler. Any other mode, including the -1 of result and error
                // holders, throws.
                throw new IllegalStateException("no response handler for mode " + mode);
        }
    }

    public void onError(ANError anError) {
        switch (mode) {
            case 26:
                System.out.println("stream source request failed: " + anError.getErrorDetail()
                        + " (" + anError.getErrorCode() + ") for " + mediaUrl);
                // In mode 26 the callback must be non-null, or this throws NullPointerException.
                callback.handleError();
                return;
            default:
                throw new IllegalStateException("no error handler for mode " + mode);
        }
    }
}
