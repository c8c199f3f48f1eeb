package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.download.allvideoshamel.R;

/**
 * View binding of the small web-view screens: the root, the web view (id webView) and up to two
 * more views, e.g. TikTokWebview's download button (primary) and progress bar (secondary), or
 * the earning page's progress bar (primary).
 */
public final class WebScreenBinding {
    public final View rootView;
    public final WebView webView;
    public final View primaryView;
    public final View secondaryView;

    public WebScreenBinding(View rootView, WebView webView, View primaryView, View secondaryView) {
        this.rootView = rootView;
        this.webView = webView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    /**
     * Inflates layoutId with no parent and looks up the web view and the views primaryId and
     * secondaryId (0: none). A missing view throws NullPointerException naming its id.
     */
    public static WebScreenBinding inflate(LayoutInflater inflater, int layoutId, int primaryId, int secondaryId) {
        View root = inflater.inflate(layoutId, null, false);
        return new WebScreenBinding(root, (WebView) find(root, R.id.webView), find(root, primaryId),
                secondaryId == 0 ? null : find(root, secondaryId));
    }

    private static View find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
