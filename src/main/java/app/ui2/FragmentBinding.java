/*
 * Holds typed references to the Home tab's views, found once when the binding is built. inflate
 * creates the view tree and can attach it. The private constructor then looks up each view through
 * find, so a layout that lacks any listed id fails at once with that id's name, not later through
 * a null field.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;

/**
 * View binding of the Home (download) tab, layout fragment_download_main.
 */
public final class FragmentBinding {
    public final LinearLayout rootLayout;
    public final EditText urlInput;
    public final Button pasteButton;
    public final Button downloadButton;
    public final Button clearButton;
    public final CheckBox checkBox;
    public final Button instaStoriesButton;
    public final Button fbStoriesButton;
    public final Button usernameStoriesButton;
    public final Button instaLoginButton;
    public final Button instaLogoutButton;
    public final Button fbLogoutButton;
    public final Button howToButton;
    /** Site buttons in the order Instagram, Facebook, TikTok, Twitter, WhatsApp, ShareChat, Moj, Likee, Vimeo. */
    public final Button[] siteButtons;
    public final SearchView searchInsta;
    public final SearchView searchFb;
    public final ProgressBar progressBar;
    public final RecyclerView storyRecyclerView;
    public final WebView webView;

    private FragmentBinding(View root) {
        // The layout's root must be a LinearLayout, or this cast throws.
        rootLayout = (LinearLayout) root;
        urlInput = find(root, R.id.et_url);
        pasteButton = find(root, R.id.btn_paste);
        downloadButton = find(root, R.id.btn_download);
        clearButton = find(root, R.id.btn_clear);
        checkBox = find(root, R.id.checkBox);
        instaStoriesButton = find(root, R.id.btn_insta_stories);
        fbStoriesButton = find(root, R.id.btn_fb_stories);
        usernameStoriesButton = find(root, R.id.btn_username_stories);
        instaLoginButton = find(root, R.id.btn_insta_login);
        instaLogoutButton = find(root, R.id.btn_insta_logout);
        fbLogoutButton = find(root, R.id.btn_fb_logout);
        howToButton = find(root, R.id.btn_how_to);
        // Nine entries, one per site in the order the field comment gives: index 0 is Instagram
        // and index 8 is Vimeo.
        siteButtons = new Button[]{
                find(root, R.id.btn_open_instagram), find(root, R.id.btn_open_facebook),
                find(root, R.id.btn_open_tiktok), find(root, R.id.btn_open_twitter),
                find(root, R.id.btn_open_whatsapp), find(root, R.id.btn_open_sharechat),
                find(root, R.id.btn_open_moj), find(root, R.id.btn_open_likee),
                find(root, R.id.btn_open_vimeo)};
        searchInsta = find(root, R.id.search_insta);
        searchFb = find(root, R.id.search_fb);
        progressBar = find(root, R.id.progressBar);
        storyRecyclerView = find(root, R.id.story_recycler_view);
        webView = find(root, R.id.webView);
    }

    /**
     * Gives back the same root view that inflate created.
     */
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /** Looks up a view; a missing view throws with its id name, as generated bindings do. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // The message names the missing view by its full resource name, which makes a layout
            // mismatch easy to trace.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // T is taken from the field being assigned. A view of another class throws
        // ClassCastException at that assignment, not here.
        return (T) view;
    }

    /** Inflates fragment_download_main into parent's layout params without attaching it. */
    public static FragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies the layout params. When attachToParent is true the view is added by
        // hand, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_download_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentBinding(root);
    }
}
