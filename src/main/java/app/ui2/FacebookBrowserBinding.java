/*
 * Holds typed references to the views of a browser screen so callers can reach them without
 * repeated lookups. The static inflate builds the layout and looks up each required child by id in
 * a fixed order. Only when every lookup succeeds does it pass the views to the RelativeLayout
 * constructor; the first missing child stops the chain and raises an exception that names it. The
 * second constructor takes views already found by its caller and stores them in the same public
 * final fields.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Facebook browser binding. The first constructor binds activity_facebook_private_webview, rooted in a
 * RelativeLayout; the second binds a ScrollView-rooted layout to the same fields.
 */
public final class FacebookBrowserBinding {
    /**
     * Typed ViewGroup, it holds the RelativeLayout root from the first constructor or the
     * ScrollView root from the second.
     */
    public final ViewGroup rootLayout;
    public final android.widget.TextView linkWebText;
    public final android.widget.TextView clipboardCountText;
    public final android.widget.ImageView closeButton;
    /**
     * Holds a RelativeLayout after inflate, or a CircleImageView after the second constructor.
     */
    public final View linkWebLayout;
    public final android.widget.LinearLayout backButton;
    public final android.widget.LinearLayout nextButton;
    /**
     * Holds a plain View after inflate, or a ProgressBar after the second constructor.
     */
    public final View statusBarView;
    public final View pasteUrlButton;
    public final View logoutButton;
    /**
     * Holds a WebView after inflate but a RecyclerView after the second constructor, so cast it
     * only when it is known which constructor built the binding.
     */
    public final ViewGroup webView;
    public final android.widget.ImageView homeButton;

    /**
     * Parameter order differs from field order. backFace and nextFace are both LinearLayout, and
     * closeFace, btnhome, pasteClip and logoutfb are all ImageView, so swapping two arguments of
     * one type still compiles and silently binds the wrong view.
     */
    public FacebookBrowserBinding(RelativeLayout rl,
                                  android.widget.LinearLayout backFace,
                                  android.widget.ImageView closeFace,
                                  android.widget.ImageView btnhome,
                                  android.widget.LinearLayout nextFace,
                                  android.widget.ImageView pasteClip,
                                  android.widget.ImageView logoutfb,
                                  RelativeLayout llLinkWeb,
                                  android.widget.TextView txtLinkWeb,
                                  android.widget.TextView txtNumberClipboard,
                                  View viewStatusBar,
                                  android.webkit.WebView webViewFacebook) {
        this.rootLayout = rl;
        this.backButton = backFace;
        this.closeButton = closeFace;
        this.homeButton = btnhome;
        this.nextButton = nextFace;
        this.pasteUrlButton = pasteClip;
        this.logoutButton = logoutfb;
        this.linkWebLayout = llLinkWeb;
        this.linkWebText = txtLinkWeb;
        this.clipboardCountText = txtNumberClipboard;
        this.statusBarView = viewStatusBar;
        this.webView = webViewFacebook;
    }

    public static FacebookBrowserBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflater returns the layout's root
        // unattached, and the caller must attach it. The later cast to RelativeLayout throws
        // ClassCastException if the layout's root is another type.
        View rootView = inflater.inflate(R.layout.activity_facebook_private_webview, null, false);
        // id is reassigned before each lookup and moves past a view only once that view is found.
        // When the chain breaks, it still holds the id of the first missing view.
        int id = R.id.btnBackBrowse;
        LinearLayout backFace = (LinearLayout) com.bumptech.glide.AppHelpers.findChildViewById(rootView, id);
        if (backFace != null) {
            id = R.id.btnCloseBrowse;
            ImageView closeFace = (ImageView) com.bumptech.glide.AppHelpers.findChildViewById(rootView, id);
            if (closeFace != null) {
                id = R.id.btnHomeBrowse;
                ImageView btnhome = (ImageView) com.bumptech.glide.AppHelpers.findChildViewById(rootView, id);
                if (btnhome != null) {
                    id = R.id.btnNextBrowse;
                    LinearLayout nextFace = (LinearLayout) com.bumptech.glide.AppHelpers.findChildViewById(rootView, id);
                    if (nextFace != null) {
                        id = R.id.btnPasteUrl;
                        ImageView pasteClip = (ImageView) com.bumptech.glide.AppHelpers.findChildViewById(rootView, id);
                        if (pasteClip != null) {
                            id = R.id.btnlogoutfb;
                            ImageView logoutfb = (ImageView) com.bumptech.glide.AppHelpers.findChildViewById(rootView, id);
                            if (logoutfb != null) {
                                id = R.id.llLinkWeb;
                                RelativeLayout llLinkWeb = (RelativeLayout) com.bumptech.glide.AppHelpers.findChildViewById(rootView, id);
                                if (llLinkWeb != null) {
                                    // rlBottom must also be present or inflation fails here,
                                    // although it is not passed to the constructor.
                                    id = R.id.rlBottom;
                                    RelativeLayout rlBottom = (RelativeLayout) com.bumptech.glide.AppHelpers.findChildViewById(rootView, id);
                                    if (rlBottom != null) {
                                        id = R.id.txtLinkWeb;
                                        TextView txtLinkWeb = (TextView) com.bumptech.glide.AppHelpers.findChildViewById(rootView, id);
                                        if (txtLinkWeb != null) {
                                            id = R.id.txtNumberClipboard;
                                            TextView txtNumberClipboard = (TextView) com.bumptech.glide.AppHelpers.findChildViewById(rootView, id);
                                            if (txtNumberClipboard != null) {
                                                id = R.id.view_status_bar;
                                                View viewStatusBar = com.bumptech.glide.AppHelpers.findChildViewById(rootView, id);
                                                if (viewStatusBar != null) {
                                                    id = R.id.webViewFacebook;
                                                    WebView webViewFacebook = (WebView) com.bumptech.glide.AppHelpers.findChildViewById(rootView, id);
                                                    if (webViewFacebook != null) {
                                                        // Reached only when all twelve lookups returned
                                                        // non-null views.
                                                        return new FacebookBrowserBinding(
                                                            (RelativeLayout) rootView, backFace, closeFace, btnhome,
                                                            nextFace, pasteClip, logoutfb, llLinkWeb,
                                                            txtLinkWeb, txtNumberClipboard, viewStatusBar, webViewFacebook);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if btnBackBrowse and btnCloseBrowse are found but btnHomeBrowse is not, id is
        // R.id.btnHomeBrowse here, and getResourceName gives its full name in
        // package:id/btnHomeBrowse form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means a layout missing any required id never yields a binding with null
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Arguments arrive in field declaration order and are stored without checks, so nulls pass
     * through. The concrete types differ from inflate's: pasteUrlButton and logoutButton are
     * TextViews here but ImageViews there.
     */
    public FacebookBrowserBinding(ScrollView rootLayout,
                                  android.widget.TextView linkWebText,
                                  android.widget.TextView clipboardCountText,
                                  android.widget.ImageView closeButton,
                                  CircleImageView linkWebLayout,
                                  android.widget.LinearLayout backButton,
                                  android.widget.LinearLayout nextButton,
                                  ProgressBar statusBarView,
                                  android.widget.TextView pasteUrlButton,
                                  android.widget.TextView logoutButton,
                                  RecyclerView webView,
                                  android.widget.ImageView homeButton) {
        this.rootLayout = rootLayout;
        this.linkWebText = linkWebText;
        this.clipboardCountText = clipboardCountText;
        this.closeButton = closeButton;
        this.linkWebLayout = linkWebLayout;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.statusBarView = statusBarView;
        this.pasteUrlButton = pasteUrlButton;
        this.logoutButton = logoutButton;
        this.webView = webView;
        this.homeButton = homeButton;
    }
}
