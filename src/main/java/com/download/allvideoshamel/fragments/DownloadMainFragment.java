/*
 * Drives the Home tab. Each button gets a numbered FragmentClickListener, and the numbered static
 * handlers below start one of the flows here. Typed or pasted links go through downloadLink, which
 * picks the signed-in Instagram API, the login-or-continue dialog, or the generic downloaders.
 * Story lists and posts are fetched by requestJson, whose replies come back on the main thread and
 * are dropped once binding is null. Both web-page flows share binding.webView and webHandler, and
 * each clears webHandler before it starts. Login state is read from the web view's cookie store,
 * so sessions are those of the in-app browser.
 */
package com.download.allvideoshamel.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.biometric.StoryUserMedia;
import androidx.biometric.DialogHolder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.UserTrayAdapter;
import app.main.AdsHelper;
import app.raltabex.ActionClickListener;
import app.raltabex.DialogClickListener;
import app.raltabex.DialogItemClickListener;
import app.raltabex.DownloadAdCallback;
import app.raltabex.DownloadResponseHandler;
import app.raltabex.FragmentClickListener;
import app.raltabex.LoginWebViewClient;
import app.raltabex.PageLoadClient;
import app.raltabex.RewardListener;
import app.raltabex.StoryFilterTask;
import app.raltabex.ViewDialogClickListener;
import app.download.ui.OptionClickListener;
import app.story.UserStoryListener;
import app.ui2.FragmentBinding;

import com.androidnetworking.error.ANError;
import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.InstagramLoginActivity;
import com.download.allvideoshamel.models.instawithlogin.Item;
import com.download.allvideoshamel.models.storymodels.ModelTray;
import com.download.allvideoshamel.models.storymodels.ModelTrayUser;
import com.download.allvideoshamel.models.storymodels.ModelUsrTray;
import com.download.allvideoshamel.webservices.DownloadVideosMain;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dialogs.DialogItem;
import download.DownloadHelper;
import fbadapters.FbStoryAdapter;
import fbmodels.FbStory;
import fbmodels.FbUserData;
import models.DownloadItem;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import reflect.ListRef;
import reflect.StateRef;
import app.story.ToastUtil;

/**
 * The Home (download) tab: a link box with paste / download / clear, Instagram posts (signed-in
 * API, or a web page without login), Instagram story trays, Instagram stories by username (web
 * page), Facebook stories, site shortcuts and the rewarded-ad download option.
 * The view listeners (FragmentClickListener, dialog listeners...) call the static handlers below.
 */
public class DownloadMainFragment extends Fragment implements UserStoryListener {
    /**
     * Cookie origin for Instagram, used by isLoggedIn, logout and requestJson.
     */
    public static final String INSTAGRAM = "https://www.instagram.com";
    public static final String FACEBOOK = "https://www.facebook.com";
    public static final String INSTAGRAM_POST_API = "https://www.instagram.com/%s/%s/?__a=1&__d=dis";
    public static final String INSTAGRAM_REELS_TRAY = "https://i.instagram.com/api/v1/feed/reels_tray/";
    /**
     * The reel id is URI-encoded and appended by onclickUserStoryListeItem.
     */
    public static final String INSTAGRAM_REELS_MEDIA = "https://i.instagram.com/api/v1/feed/reels_media/?reel_ids=";
    /**
     * Both Facebook story queries POST their form body to this endpoint.
     */
    public static final String FACEBOOK_GRAPHQL = "https://www.facebook.com/api/graphql/";
    /**
     * Sent as the X-IG-App-ID header on every requestJson call, Facebook ones included.
     */
    public static final String INSTAGRAM_APP_ID = "936619743392459";
    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 11) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0 Mobile Safari/537.36";
    public static final Pattern INSTAGRAM_LINK = Pattern.compile("instagram\\.com/(?:[^/?#]+/)?(p|reel|reels|tv)/([^/?#]+)");

    /** Site shortcuts (FragmentClickListener 9 to 17): app package and web address. */
    public static final String[][] SITES = {
            {"Instagram", "com.instagram.android", "https://www.instagram.com/"},
            {"Facebook", "com.facebook.katana", "https://www.facebook.com/"},
            {"TikTok", "com.zhiliaoapp.musically", "https://www.tiktok.com/"},
            {"Twitter", "com.twitter.android", "https://twitter.com/"},
            {"WhatsApp", "com.whatsapp", "https://www.whatsapp.com/"},
            {"ShareChat", "in.mohalla.sharechat", "https://sharechat.com/"},
            {"Moj", "in.mohalla.video", "https://mojapp.in/"},
            {"Likee", "video.like", "https://likee.video/"},
            {"Vimeo", "com.vimeo.android.videoapp", "https://vimeo.com/"}};

    /**
     * Shared by every instance of the fragment and created on the first requestJson call.
     */
    public static OkHttpClient httpClient;

    /**
     * Null from onDestroyView until the next onCreateView. deliver, offerClipboardLink and the
     * cancel paths check it before touching views.
     */
    public FragmentBinding binding;
    /**
     * Set in both onAttach and onCreateView.
     */
    public FragmentActivity myselectedActivity;
    public FbStoryAdapter fbstory_adapter;
    /**
     * Set by showFBSTORYData and cleared by Facebook logout.
     */
    public fbadapters.FbStoryUserAdapter fbuserlistadapter;
    /**
     * Set by showInstagramTrays and cleared by Instagram logout.
     */
    public UserTrayAdapter storyUsersListAdapter;
    /** The progress dialog of the running Instagram download, or null. */
    public Dialog progressDialog;
    /** Runs the web-page flows' delayed link scans; cleared when a flow ends or is cancelled. */
    public final Handler webHandler = new Handler(Looper.getMainLooper());
    /** The story link waiting for the rewarded ad's reward. */
    public String pendingDownloadUrl;
    /** The clipboard link already offered, so it is offered once. */
    public String offeredClipboardLink;

    private String myVideoUrlIs = "";
    private String myPhotoUrlIs = "";
    /**
     * Before a web flow starts, it is set to the typed username, or to "Instagram" for a post.
     */
    private String myInstaUsername = "";
    /**
     * Starts as an empty list, so the getter returns null only if the setter was given null.
     */
    private List<FbStory> fbstorieslist = new ArrayList<>();

    public String getMyVideoUrlIs() {
        return myVideoUrlIs;
    }

    public void setMyVideoUrlIs(String url) {
        this.myVideoUrlIs = url;
    }

    public String getMyPhotoUrlIs() {
        return myPhotoUrlIs;
    }

    public void setMyPhotoUrlIs(String url) {
        this.myPhotoUrlIs = url;
    }

    public String getMyInstaUsername() {
        return myInstaUsername;
    }

    public void setMyInstaUsername(String username) {
        this.myInstaUsername = username;
    }

    public List<FbStory> getFbstorieslist() {
        return fbstorieslist;
    }

    public void setFbstorieslist(List<FbStory> stories) {
        this.fbstorieslist = stories;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        myselectedActivity = requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBinding.inflate(inflater, container, false);
        myselectedActivity = requireActivity();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ad ids are set up before any handler or the ad checkbox can load ads.
        AdsHelper.initAdIds(myselectedActivity);
        binding.downloadButton.setOnClickListener(new FragmentClickListener(this, 0));
        binding.pasteButton.setOnClickListener(new FragmentClickListener(this, 1));
        binding.clearButton.setOnClickListener(new FragmentClickListener(this, 2));
        binding.instaStoriesButton.setOnClickListener(new FragmentClickListener(this, 3));
        binding.fbStoriesButton.setOnClickListener(new FragmentClickListener(this, 4));
        binding.usernameStoriesButton.setOnClickListener(new FragmentClickListener(this, 5));
        binding.instaLoginButton.setOnClickListener(new FragmentClickListener(this, 6));
        binding.instaLogoutButton.setOnClickListener(new FragmentClickListener(this, 7));
        binding.fbLogoutButton.setOnClickListener(new FragmentClickListener(this, 8));
        // Button i gets action 9 + i, which its handler turns into SITES[i]. For example, the
        // third button opens TikTok.
        for (int i = 0; i < binding.siteButtons.length; i++) {
            binding.siteButtons[i].setOnClickListener(new FragmentClickListener(this, 9 + i));
        }
        binding.howToButton.setOnClickListener(new FragmentClickListener(this, 18));
        // The Facebook search uses handler mode 0 and the Instagram search uses mode 2.
        binding.searchFb.setOnQueryTextListener(new DownloadResponseHandler(this, 0));
        binding.searchInsta.setOnQueryTextListener(new DownloadResponseHandler(this, 2));
        binding.searchInsta.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // StoryFilterTask runs when the Instagram search closes. Returning false lets
                // SearchView do its normal close as well.
                new StoryFilterTask(DownloadMainFragment.this).invoke();
                return false;
            }
        });
        binding.storyRecyclerView.setLayoutManager(new LinearLayoutManager(myselectedActivity));
        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking the box starts the ads. Unchecking does nothing, and
                // pendingDownloadUrl stays as it was.
                if (isChecked) {
                    onWatchAdsChecked();
                }
            }
        });
        // The web flows load their pages in this web view, so it needs JavaScript and DOM storage.
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The clipboard is checked on every resume. offerClipboardLink keeps the same link from
        // being offered twice.
        offerClipboardLink();
    }

    @Override
    public void onDestroyView() {
        // Pending scans are dropped and the dialog is closed before binding becomes null, so no
        // scan runs against destroyed views.
        webHandler.removeCallbacksAndMessages(null);
        dismissMyDialogFrag();
        super.onDestroyView();
        // Marks the view as gone. deliver then discards late network replies.
        binding = null;
    }

    // ---------------------------------------------------------------- dialogs and toasts

    /** Shows the progress dialog of an Instagram download; its cancel button is OptionClickListener 4. */
    public void showMyDialogFrag() {
        // Any earlier progress dialog is closed first, so at most one shows.
        dismissMyDialogFrag();
        Dialog dialog = new Dialog(myselectedActivity);
        View content = LayoutInflater.from(myselectedActivity).inflate(R.layout.dialog_progress, null);
        dialog.setContentView(content);
        // Back and outside taps do not close it. It closes only through its cancel button or
        // dismissMyDialogFrag.
        dialog.setCancelable(false);
        content.findViewById(R.id.progress_cancel).setOnClickListener(new OptionClickListener(dialog, this, 4));
        progressDialog = dialog;
        dialog.show();
    }

    /** Dismisses the progress dialog if it is showing. */
    public void dismissMyDialogFrag() {
        // A failure while dismissing, for example when the window is already gone, is logged
        // instead of thrown.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Ends a failed web-page download: stops the page and its scans, dismisses and toasts. */
    public void dismissMyDialogErrorToastFrag() {
        // Scans stop and the page stops loading before the dialog closes, so no late scan finds
        // links after the error toast.
        webHandler.removeCallbacksAndMessages(null);
        if (binding != null) {
            binding.webView.stopLoading();
        }
        dismissMyDialogFrag();
        // The toast is skipped when no activity is set.
        if (myselectedActivity != null) {
            ToastUtil.showToast(myselectedActivity, getString(R.string.somthing));
        }
    }

    /**
     * Builds the dialog but does not show it, so callers can attach their button listeners before
     * show().
     */
    private Dialog showConfirmDialog(String title, String message, String first, String second) {
        Dialog dialog = new Dialog(myselectedActivity);
        View content = LayoutInflater.from(myselectedActivity).inflate(R.layout.dialog_confirm, null);
        dialog.setContentView(content);
        ((TextView) content.findViewById(R.id.confirm_title)).setText(title);
        ((TextView) content.findViewById(R.id.confirm_message)).setText(message);
        ((TextView) content.findViewById(R.id.confirm_first)).setText(first);
        ((TextView) content.findViewById(R.id.confirm_second)).setText(second);
        return dialog;
    }

    /** Offers to download a link found in the clipboard (ViewDialogClickListener 0 / 1), once per link. */
    public void offerClipboardLink() {
        // Nothing is offered when the view is gone or the link box already has text.
        if (binding == null || binding.urlInput.getText().length() > 0) {
            return;
        }
        String link = clipboardText();
        // Only text that Patterns.WEB_URL accepts, and that differs from the last offered link,
        // gets the dialog.
        if (link == null || !Patterns.WEB_URL.matcher(link).matches() || link.equals(offeredClipboardLink)) {
            return;
        }
        // The link is recorded before the dialog shows, so it counts as offered however the dialog
        // ends. A different clipboard link replaces it and is offered.
        offeredClipboardLink = link;
        // The ListRef carries the link to both button listeners.
        ListRef ref = new ListRef();
        ref.element = link;
        Dialog dialog = showConfirmDialog(getString(R.string.home_clipboard_title),
                getString(R.string.home_clipboard_message) + "\n" + link,
                getString(R.string.home_download), getString(R.string.btn_no));
        dialog.findViewById(R.id.confirm_first).setOnClickListener(new ViewDialogClickListener(dialog, this, ref, 0));
        dialog.findViewById(R.id.confirm_second).setOnClickListener(new ViewDialogClickListener(dialog, this, ref, 1));
        dialog.show();
    }

    private String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) myselectedActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        // Returns null when there is no clip, no item, or a first item without text.
        // Whitespace-only text comes back as "".
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString().trim();
    }

    // ---------------------------------------------------------------- link download

    /**
     * Downloads a link (https:// when typed without a scheme): an Instagram post through the
     * signed-in API when logged in (else the login-or-continue dialog, DialogClickListener 0 / 1),
     * an Uptostream link through DownloadVideosMain.resolveStream, any other site through
     * DownloadVideosMain.start.
     */
    public void downloadLink(String link) {
        // A null, empty or blank link only shows a toast.
        if (link == null || link.trim().isEmpty()) {
            ToastUtil.showToast(myselectedActivity, getString(R.string.home_enter_link));
            return;
        }
        link = link.trim();
        if (!Patterns.WEB_URL.matcher(link).matches()) {
            ToastUtil.showToast(myselectedActivity, getString(R.string.home_invalid_link));
            return;
        }
        if (!link.contains("://")) {
            link = "https://" + link;
        }
        Matcher matcher = INSTAGRAM_LINK.matcher(link);
        // find() matches anywhere in the link. The raw kind is passed on, so "reels" reaches
        // downloadInstagramPost and the login dialog unchanged.
        if (matcher.find()) {
            String kind = matcher.group(1);
            // Logged in means a non-empty sessionid cookie exists, as isLoggedIn checks.
            if (isLoggedIn(INSTAGRAM)) {
                downloadInstagramPost(kind, matcher.group(2));
            } else {
                ListRef ref = new ListRef();
                ref.element = link;
                Dialog dialog = showConfirmDialog(getString(R.string.home_login_title), getString(R.string.home_login_message),
                        getString(R.string.home_continue), getString(R.string.home_login));
                // The first button (Continue, mode 0) runs startInstagramWebFlow with the full
                // link. The second (Log in, mode 1) opens InstagramLoginActivity.
                dialog.findViewById(R.id.confirm_first).setOnClickListener(new DialogClickListener(dialog, this, ref, kind, 0));
                dialog.findViewById(R.id.confirm_second).setOnClickListener(new DialogClickListener(dialog, this, ref, kind, 1));
                dialog.show();
            }
            // An Instagram link never falls through to the generic downloaders.
            return;
        }
        // Any link that contains this host as a substring takes the stream resolver.
        if (link.contains("uptostream.com")) {
            DownloadVideosMain.resolveStream(myselectedActivity, link);
            return;
        }
        DownloadVideosMain.start(myselectedActivity, link);
    }

    /** Signed-in Instagram post request; DownloadResponseHandler 0 saves its media. */
    public void downloadInstagramPost(String kind, String shortcode) {
        // The progress dialog opens before the request. Handler 0 receives both the reply and the
        // error.
        showMyDialogFrag();
        // Only "reels" is rewritten: "reels" becomes "reel", while "p", "reel" and "tv" stay as
        // they are.
        String path = "reels".equals(kind) ? "reel" : kind;
        DownloadResponseHandler handler = new DownloadResponseHandler(this, 0);
        // formBody is null, so this is a GET carrying the Instagram cookies.
        requestJson(String.format(INSTAGRAM_POST_API, path, shortcode), INSTAGRAM, null, handler, handler);
    }

    /**
     * Instagram post without login: a web page gets the link in its url field and is submitted
     * (PageLoadClient); the links it then shows are saved (variant 1 for reels, 0 for posts).
     */
    public void startInstagramWebFlow(String link, String kind) {
        showMyDialogFrag();
        // Scans left from an earlier flow are cleared before the new client is installed.
        webHandler.removeCallbacksAndMessages(null);
        setMyInstaUsername("Instagram");
        // Each ListRef wraps a new empty list: photos first, then videos. PageLoadClient fills
        // them.
        ListRef photos = new ListRef();
        photos.element = new ArrayList<String>();
        ListRef videos = new ListRef();
        videos.element = new ArrayList<String>();
        // Reels and tv links use variant 1 and posts use variant 0. For example, kind "tv" gives 1
        // and "p" gives 0.
        int variant = ("reel".equals(kind) || "reels".equals(kind) || "tv".equals(kind)) ? 1 : 0;
        // Both one-element flag arrays start false and are shared with the client for this run
        // only.
        binding.webView.setWebViewClient(new PageLoadClient(link, new boolean[]{false}, this, webHandler, photos, videos, new boolean[]{false}, variant));
        // The client is set before the page loads, so it sees the first page load.
        binding.webView.loadUrl(getString(R.string.insta_web_post_page));
    }

    /** Instagram stories by username through a web page (LoginWebViewClient). */
    public void startUsernameStoriesFlow(String username) {
        // Null becomes "" and one leading "@" is removed, e.g. " @name " gives "name". A lone "@"
        // ends up empty and only shows a toast.
        username = username == null ? "" : username.trim();
        if (username.startsWith("@")) {
            username = username.substring(1);
        }
        if (username.isEmpty()) {
            ToastUtil.showToast(myselectedActivity, getString(R.string.home_enter_username));
            return;
        }
        showMyDialogFrag();
        webHandler.removeCallbacksAndMessages(null);
        setMyInstaUsername(username);
        // New lists and a new StateRef are used for each run, so nothing carries over from an
        // earlier search.
        binding.webView.setWebViewClient(new LoginWebViewClient(username, this, webHandler,
                new ArrayList<String>(), new ArrayList<String>(), new StateRef()));
        binding.webView.loadUrl(getString(R.string.insta_web_story_page));
    }

    // ---------------------------------------------------------------- stories

    /** Loads the signed-in user's Instagram story trays into the list. */
    public void loadInstagramTrays() {
        // With no sessionid cookie, nothing is requested.
        if (!isLoggedIn(INSTAGRAM)) {
            ToastUtil.showToast(myselectedActivity, getString(R.string.home_login_message));
            return;
        }
        // The bar is hidden again by showInstagramTrays on success or by the error callback.
        binding.progressBar.setVisibility(View.VISIBLE);
        requestJson(INSTAGRAM_REELS_TRAY, INSTAGRAM, null, new listeners.JsonReplyListener() {
            @Override
            public void onResponse(JSONObject response) {
                showInstagramTrays(response);
            }
        }, new listeners.ErrorReplyListener() {
            @Override
            public void onError(ANError anError) {
                binding.progressBar.setVisibility(View.GONE);
                ToastUtil.showToast(myselectedActivity, "Failed to load stories");
            }
        });
    }

    /** Shows the trays of a reels-tray reply ({"tray": [...]}) with the search box for them. */
    public void showInstagramTrays(JSONObject response) {
        binding.progressBar.setVisibility(View.GONE);
        // Gson maps the reply. A missing or null tray becomes an empty list, so the code below
        // never sees null.
        ModelTray tray = new Gson().fromJson(response.toString(), ModelTray.class);
        ArrayList<ModelUsrTray> trays = tray == null || tray.getTray() == null ? new ArrayList<ModelUsrTray>() : tray.getTray();
        // An empty list still installs its adapter, so the old list is replaced by an empty one
        // along with the toast.
        if (trays.isEmpty()) {
            ToastUtil.showToast(myselectedActivity, getString(R.string.home_no_stories));
        }
        storyUsersListAdapter = new UserTrayAdapter(myselectedActivity, trays, this);
        binding.storyRecyclerView.setLayoutManager(new LinearLayoutManager(myselectedActivity));
        binding.storyRecyclerView.setAdapter(storyUsersListAdapter);
        // The Facebook search hides and the Instagram search shows, so only the box matching the
        // list is visible.
        binding.searchFb.setVisibility(View.GONE);
        binding.searchInsta.setVisibility(View.VISIBLE);
    }

    /** A tray was tapped: its stories are fetched and offered in the story download dialog. */
    @Override
    public void onclickUserStoryListeItem(int position, ModelUsrTray tray) {
        // The tray's user is used when present, otherwise its owner. With neither, the title falls
        // back to "Instagram".
        ModelTrayUser user = tray.getUser() != null ? tray.getUser() : tray.getOwner();
        final String username = user == null || user.getUsername() == null ? "Instagram" : user.getUsername();
        // The reel id is the tray id, else the user's pk, else "", which sends an empty reel_ids
        // value.
        String reelId = tray.getId() != null ? tray.getId() : (user == null ? "" : user.getPk());
        binding.progressBar.setVisibility(View.VISIBLE);
        requestJson(INSTAGRAM_REELS_MEDIA + Uri.encode(reelId), INSTAGRAM, null, new listeners.JsonReplyListener() {
            @Override
            public void onResponse(JSONObject response) {
                binding.progressBar.setVisibility(View.GONE);
                // showStoryOptions shows a toast instead of a dialog when storyMedia returns
                // nothing.
                showStoryOptions(username, storyMedia(response));
            }
        }, new listeners.ErrorReplyListener() {
            @Override
            public void onError(ANError anError) {
                binding.progressBar.setVisibility(View.GONE);
                ToastUtil.showToast(myselectedActivity, "Failed to load stories");
            }
        });
    }

    /** The media of a reels-media reply ({"reels": {id: {"items": [...]}}}): videos .mp4, photos .png. */
    public List<DownloadItem> storyMedia(JSONObject response) {
        // Labels count all media collected so far, across every reel and both types. For example,
        // a reel with a video and a photo followed by a reel with a video gives "Video 1", "Photo
        // 2", "Video 3".
        List<DownloadItem> media = new ArrayList<>();
        JSONObject reels = response.optJSONObject("reels");
        // A reply without "reels" gives an empty list.
        if (reels == null) {
            return media;
        }
        Gson gson = new Gson();
        Iterator<String> keys = reels.keys();
        while (keys.hasNext()) {
            JSONArray items = reels.optJSONObject(keys.next()).optJSONArray("items");
            // A reel without an items array is skipped.
            if (items == null) {
                continue;
            }
            for (int i = 0; i < items.length(); i++) {
                Item item = gson.fromJson(items.optJSONObject(i).toString(), Item.class);
                try {
                    // Media type 2 takes the first video version as .mp4. Any other type takes the
                    // first image candidate as .png.
                    if (item.getMediaType() == 2) {
                        media.add(new DownloadItem(getString(R.string.home_video) + " " + (media.size() + 1), item.getVideoVersions().get(0).geturl(), ".mp4"));
                    } else {
                        media.add(new DownloadItem(getString(R.string.home_photo) + " " + (media.size() + 1), item.getImageVersions2().getCandidates().get(0).geturl(), ".png"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return media;
    }

    /**
     * The story download dialog: one row per media (screens.StoryMediaAdapter, a tap downloads it)
     * and "Download all" (ActionClickListener 0).
     */
    public Dialog showStoryOptions(String username, List<DownloadItem> media) {
        // Returns null without opening a dialog when there is nothing to offer.
        if (media.isEmpty()) {
            ToastUtil.showToast(myselectedActivity, getString(R.string.home_no_stories));
            return null;
        }
        Dialog dialog = new Dialog(myselectedActivity);
        View content = LayoutInflater.from(myselectedActivity).inflate(R.layout.dialog_download_options, null);
        dialog.setContentView(content);
        ((TextView) content.findViewById(R.id.dialog_options_title)).setText(username);
        RecyclerView list = content.findViewById(R.id.dialog_options_list);
        list.setLayoutManager(new LinearLayoutManager(myselectedActivity));
        list.setAdapter(new screens.StoryMediaAdapter(myselectedActivity, media, new RewardListener(this)));
        content.findViewById(R.id.dialog_options_all).setOnClickListener(
                new ActionClickListener(this, new DialogHolder(dialog), new StoryUserMedia(username, media), 0));
        dialog.show();
        return dialog;
    }

    /** Loads the Facebook users with stories (DownloadResponseHandler default mode). */
    public void loadFacebookStoryUsers() {
        // Without a non-empty c_user cookie, nothing is requested.
        if (!isLoggedIn(FACEBOOK)) {
            ToastUtil.showToast(myselectedActivity, getString(R.string.home_fb_login_first));
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        DownloadResponseHandler handler = new DownloadResponseHandler(this, 2);
        // The non-null body makes requestJson POST it as a form. Handler mode 2 gets both the
        // reply and the error.
        requestJson(FACEBOOK_GRAPHQL, FACEBOOK, "fb_api_req_friendly_name=StoriesSuspenseNavigationPaneRootQuery&variables=%7B%7D", handler, handler);
    }

    /** Loads one Facebook story bucket into the grid (DownloadResponseHandler 1). */
    public void loadFacebookStories(String bucketId) {
        binding.progressBar.setVisibility(View.VISIBLE);
        DownloadResponseHandler handler = new DownloadResponseHandler(this, 1);
        // The bucket id is put into a small JSON object and then URI-encoded, e.g. 123 becomes
        // {"bucketID":"123"} before encoding.
        requestJson(FACEBOOK_GRAPHQL, FACEBOOK, "fb_api_req_friendly_name=StoriesViewerBucketQuery&variables="
                + Uri.encode("{\"bucketID\":\"" + bucketId + "\"}"), handler, handler);
    }

    /** Shows the Facebook users with stories, with the search box for them. */
    public void showFBSTORYData(FbUserData userData) {
        // The adapter is installed even for an empty list, which replaces any earlier list before
        // the toast.
        fbuserlistadapter = new fbadapters.FbStoryUserAdapter(myselectedActivity, userData.getStories(), this);
        binding.storyRecyclerView.setLayoutManager(new LinearLayoutManager(myselectedActivity));
        binding.storyRecyclerView.setAdapter(fbuserlistadapter);
        // The Instagram search hides and the Facebook search shows, so the box matches the list.
        binding.searchInsta.setVisibility(View.GONE);
        binding.searchFb.setVisibility(View.VISIBLE);
        if (userData.getStories().isEmpty()) {
            ToastUtil.showToast(myselectedActivity, getString(R.string.home_no_stories));
        }
    }

    // ---------------------------------------------------------------- login state, ads, sites

    /** True when the web view's cookies hold a non-empty session for the site (Instagram sessionid, Facebook c_user). */
    public static boolean isLoggedIn(String site) {
        // Cookies are read for the site's origin. Null means no cookies at all.
        String cookies = CookieManager.getInstance().getCookie(site);
        if (cookies == null) {
            return false;
        }
        // Any site other than INSTAGRAM is checked for c_user.
        String session = INSTAGRAM.equals(site) ? "sessionid=" : "c_user=";
        for (String cookie : cookies.split(";")) {
            // The length test turns down an emptied cookie. "csrftoken=a; sessionid=xyz" gives
            // true, while "sessionid=" gives false, which is the state logout leaves behind.
            if (cookie.trim().startsWith(session) && cookie.trim().length() > session.length()) {
                return true;
            }
        }
        return false;
    }

    /** Empties every cookie of the site, which logs the web view out of it. */
    public static void logout(String site) {
        CookieManager manager = CookieManager.getInstance();
        String cookies = manager.getCookie(site);
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                // A piece with no "=" is treated as a whole name. For example, "a=1; b" gives the
                // names "a" and "b".
                int eq = cookie.indexOf('=');
                String name = (eq < 0 ? cookie : cookie.substring(0, eq)).trim();
                if (!name.isEmpty()) {
                    // Each cookie is overwritten with an empty value rather than removed.
                    // isLoggedIn reads that as logged out.
                    manager.setCookie(site, name + "=");
                }
            }
        }
        // flush writes the emptied cookies to storage.
        manager.flush();
    }

    /** Checking "watch an ad" shows an interstitial chain (DownloadAdCallback 1) and loads a rewarded ad. */
    public void onWatchAdsChecked() {
        // The rewarded ad starts loading (callback 2) before the interstitial is shown (callback
        // 1).
        AdsHelper.loadRewarded(myselectedActivity, new DownloadAdCallback(this, 2));
        AdsHelper.showInterstitial(myselectedActivity, new DownloadAdCallback(this, 1));
    }

    /** Opens the site's app when installed, else its web page. */
    public void openSite(String packageName, String webAddress) {
        // Null when no launchable app with that package is installed. The web address is opened
        // instead.
        Intent intent = myselectedActivity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webAddress));
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(myselectedActivity, getString(R.string.error_occ));
        }
    }

    private static String extensionOf(String url) {
        // ".mp4" anywhere in the url gives .mp4 and anything else .png, e.g. ".../photo.jpg?x"
        // gives ".png".
        return url != null && url.contains(".mp4") ? ".mp4" : ".png";
    }

    // ---------------------------------------------------------------- networking

    /**
     * GETs (or POSTs formBody to) url on OkHttp's worker, with the site's web-view cookies, and
     * hands the JSON object reply to onResponse on the main thread; a failed connection, a status
     * outside 2xx or a body that is not JSON goes to onError. Nothing is delivered once the view is gone.
     */
    public void requestJson(String url, String cookieSite, String formBody, final listeners.JsonReplyListener onResponse, final listeners.ErrorReplyListener onError) {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        // Both headers go on every request, whatever the site.
        Request.Builder builder = new Request.Builder().url(url)
                .header("User-Agent", USER_AGENT)
                .header("X-IG-App-ID", INSTAGRAM_APP_ID);
        // Only the cookies of cookieSite are sent. Without any, the request carries no Cookie
        // header.
        String cookies = CookieManager.getInstance().getCookie(cookieSite);
        if (cookies != null) {
            builder.header("Cookie", cookies);
        }
        // Without a body, the builder's default GET is used.
        if (formBody != null) {
            builder.post(RequestBody.create(formBody, MediaType.parse("application/x-www-form-urlencoded")));
        }
        final Handler main = new Handler(Looper.getMainLooper());
        httpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, null, new ANError(e), onResponse, onError);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject json = null;
                ANError error = null;
                try {
                    // The body is read before the status check, so an error carries the server's
                    // text.
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        // The status code is stored, e.g. a 404 gives "HTTP 404 <body>" with error
                        // code 404.
                        error = new ANError("HTTP " + response.code() + " " + body);
                        error.setErrorCode(response.code());
                    } else {
                        // A "for (;;);" prefix is removed before parsing. For example, "for
                        // (;;);{\"a\":1}" becomes "{\"a\":1}".
                        if (body.startsWith("for (;;);")) {
                            body = body.substring("for (;;);".length());
                        }
                        // A body that is not a JSON object, such as an array, throws and becomes
                        // the error.
                        json = new JSONObject(body);
                    }
                } catch (Exception e) {
                    error = new ANError(e);
                } finally {
                    // The response is closed whether parsing worked or not.
                    response.close();
                }
                // Exactly one of json and error is non-null here, so deliver calls one listener.
                deliver(main, json, error, onResponse, onError);
            }
        });
    }

    private void deliver(Handler main, final JSONObject json, final ANError error, final listeners.JsonReplyListener onResponse, final listeners.ErrorReplyListener onError) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // A reply that arrives after onDestroyView calls neither listener, so listeners
                // never see a null binding.
                if (binding == null) {
                    return;
                }
                if (json != null) {
                    onResponse.onResponse(json);
                } else {
                    onError.onError(error);
                }
            }
        });
    }

    // ---------------------------------------------------------------- static handlers

    /** 0: download the link in the box. */
    public static void onActionClick0(DownloadMainFragment fragment, View view) {
        // The box text goes through downloadLink unchanged. Trimming and validation happen there.
        fragment.downloadLink(fragment.binding.urlInput.getText().toString());
    }

    /** 1: paste the clipboard's text into the link box. */
    public static void onActionClick1(DownloadMainFragment fragment, View view) {
        String text = fragment.clipboardText();
        // Null or empty clipboard text leaves the box as it was.
        if (text == null || text.isEmpty()) {
            ToastUtil.showToast(fragment.myselectedActivity, fragment.getString(R.string.home_clipboard_empty));
            return;
        }
        fragment.binding.urlInput.setText(text);
    }

    /** 2: clear the link box. */
    public static void onActionClick2(DownloadMainFragment fragment, View view) {
        fragment.binding.urlInput.setText("");
    }

    /** 3: Instagram story trays of the signed-in user. */
    public static void onActionClick3(DownloadMainFragment fragment, View view) {
        fragment.loadInstagramTrays();
    }

    /** 4: Facebook users with stories. */
    public static void onActionClick4(DownloadMainFragment fragment, View view) {
        fragment.loadFacebookStoryUsers();
    }

    /** 5: Instagram stories of the username typed in the box (web page). */
    public static void onActionClick5(DownloadMainFragment fragment, View view) {
        // The box text is read as a username, so an "@" prefix is allowed.
        fragment.startUsernameStoriesFlow(fragment.binding.urlInput.getText().toString());
    }

    /** 6: open the Instagram login screen. */
    public static void onActionClick6(DownloadMainFragment fragment, View view) {
        fragment.startActivity(new Intent(fragment.myselectedActivity, InstagramLoginActivity.class));
    }

    /** 7: Instagram logout: empty its cookies and the tray list. */
    public static void onActionClick7(DownloadMainFragment fragment, View view) {
        // Only the Instagram list and search box are reset. The Facebook search keeps its state.
        logout(INSTAGRAM);
        fragment.storyUsersListAdapter = null;
        fragment.binding.storyRecyclerView.setAdapter(null);
        fragment.binding.searchInsta.setVisibility(View.GONE);
        ToastUtil.showToast(fragment.myselectedActivity, fragment.getString(R.string.home_logged_out));
    }

    /** 8: Facebook logout: empty its cookies and the user list. */
    public static void onActionClick8(DownloadMainFragment fragment, View view) {
        // Only the Facebook list and search box are reset. The Instagram search keeps its state.
        logout(FACEBOOK);
        fragment.fbuserlistadapter = null;
        fragment.binding.storyRecyclerView.setAdapter(null);
        fragment.binding.searchFb.setVisibility(View.GONE);
        ToastUtil.showToast(fragment.myselectedActivity, fragment.getString(R.string.home_logged_out));
    }

    /** 9 to 17: open the site of SITES[action - 9]. */
    public static void onActionClick9(DownloadMainFragment fragment, View view) {
        // Each handler from 9 to 17 passes its SITES row's package and web address.
        fragment.openSite(SITES[0][1], SITES[0][2]);
    }

    public static void onActionClick10(DownloadMainFragment fragment, View view) {
        fragment.openSite(SITES[1][1], SITES[1][2]);
    }

    public static void onActionClick11(DownloadMainFragment fragment, View view) {
        fragment.openSite(SITES[2][1], SITES[2][2]);
    }

    public static void onActionClick12(DownloadMainFragment fragment, View view) {
        fragment.openSite(SITES[3][1], SITES[3][2]);
    }

    public static void onActionClick13(DownloadMainFragment fragment, View view) {
        fragment.openSite(SITES[4][1], SITES[4][2]);
    }

    public static void onActionClick14(DownloadMainFragment fragment, View view) {
        fragment.openSite(SITES[5][1], SITES[5][2]);
    }

    public static void onActionClick15(DownloadMainFragment fragment, View view) {
        fragment.openSite(SITES[6][1], SITES[6][2]);
    }

    public static void onActionClick16(DownloadMainFragment fragment, View view) {
        fragment.openSite(SITES[7][1], SITES[7][2]);
    }

    public static void onActionClick17(DownloadMainFragment fragment, View view) {
        fragment.openSite(SITES[8][1], SITES[8][2]);
    }

    /**
     * 18: how to download: a list of the supported sites (a tap opens one, DialogItemClickListener 0)
     * with "Paste" (DialogItemClickListener 1).
     */
    public static void onActionClick18(DownloadMainFragment fragment, View view) {
        DialogItem item = new DialogItem();
        // Items are added in SITES order, so a tapped index matches a SITES row in
        // onItemDialogClick.
        for (String[] site : SITES) {
            item.add(site[0], site[2]);
        }
        new AlertDialog.Builder(fragment.myselectedActivity)
                .setTitle(R.string.home_how_to)
                .setItems(item.labelArray(), new DialogItemClickListener(item, fragment))
                .setPositiveButton(R.string.home_paste, new DialogItemClickListener(fragment, item))
                .show();
    }

    /** Any other action: not supported. */
    public static void onActionClickDefault(DownloadMainFragment fragment, View view) {
        ToastUtil.showToast(fragment.myselectedActivity, fragment.getString(R.string.home_not_supported));
    }

    /** Story dialog's "Download all": closes the dialog and saves every media, named after the user. */
    public static void onItemOptionClick(DownloadMainFragment fragment, DialogHolder dialogHolder, StoryUserMedia media, View view) {
        // The dialog closes before the downloads start.
        if (dialogHolder.dialog != null) {
            dialogHolder.dialog.dismiss();
        }
        // saved counts started downloads and gives each file a suffix. For user "amy" and two
        // items, the names are "amy_story_<ms>_0" and "amy_story_<ms>_1". A failed item does not
        // advance it.
        int saved = 0;
        for (DownloadItem item : media.items) {
            try {
                DownloadHelper.download(fragment.myselectedActivity, item.url, media.username + "_story_" + System.currentTimeMillis() + "_" + saved, item.extension);
                saved++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The start toast shows if at least one download began. Otherwise the error toast shows.
        ToastUtil.showToast(fragment.myselectedActivity, fragment.getString(saved > 0 ? R.string.don_start : R.string.somthing));
    }

    /** Login dialog "Continue": the Instagram link (valueRef) through the web page; kind is p, reel, reels or tv. */
    public static void onDialogFirstButtonClick(Dialog dialog, DownloadMainFragment fragment, ListRef valueRef, String kind, View view) {
        dialog.dismiss();
        // The element is the scheme-prefixed link that downloadLink stored.
        fragment.startInstagramWebFlow((String) valueRef.element, kind);
    }

    /** Login dialog "Log in": opens the Instagram login screen. */
    public static void onDialogSecondButtonClick(Dialog dialog, DownloadMainFragment fragment, ListRef valueRef, String kind, View view) {
        dialog.dismiss();
        fragment.startActivity(new Intent(fragment.myselectedActivity, InstagramLoginActivity.class));
    }

    /** Clipboard dialog "Download": puts the link (listRef) in the box and downloads it. */
    public static void onDialogFirstButtonClick(Dialog dialog, DownloadMainFragment fragment, ListRef listRef, View view) {
        dialog.dismiss();
        String link = (String) listRef.element;
        // The link is shown in the box, then downloadLink validates it again.
        fragment.binding.urlInput.setText(link);
        fragment.downloadLink(link);
    }

    /** Clipboard dialog "No": closes it (the link is not offered again). */
    public static void onDialogSecondButtonClick(Dialog dialog, DownloadMainFragment fragment, ListRef listRef, View view) {
        // offeredClipboardLink was set when the dialog opened, so this link is not offered again.
        dialog.dismiss();
    }

    /** How-to list: opens the tapped site. */
    public static void onItemDialogClick(DialogItem item, DownloadMainFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
        // The package comes from SITES[which] and the address from item.links. Both follow SITES
        // order.
        fragment.openSite(SITES[which][1], item.links.get(which));
    }

    /** How-to "Paste": pastes the clipboard into the link box. */
    public static void onFragmentDialogClick(DownloadMainFragment fragment, DialogItem item, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Action 1 is reused with no view.
        onActionClick1(fragment, null);
    }

    /** The rewarded ad paid out: the waiting story link is downloaded. */
    public static void onRewardEarned(DownloadMainFragment fragment, RewardItem rewardItem) {
        String url = fragment.pendingDownloadUrl;
        // The link is cleared before use, so a second reward call downloads nothing.
        fragment.pendingDownloadUrl = null;
        if (url != null) {
            DownloadHelper.startDownload(fragment.myselectedActivity, url, "Instagram_story_" + System.currentTimeMillis(), extensionOf(url));
        }
    }

    /**
     * A story media row was tapped: with "watch an ad" checked and a rewarded ad ready, the link
     * waits for the reward; otherwise it downloads now.
     */
    public static void startDownload(DownloadMainFragment fragment, String url) {
        // All three must hold: the view exists, the box is checked, and a rewarded ad is loaded.
        if (fragment.binding != null && fragment.binding.checkBox.isChecked() && AdsHelper.rewardedAd != null) {
            fragment.pendingDownloadUrl = url;
            AdsHelper.rewardedAd.show(fragment.myselectedActivity, new RewardListener(fragment));
            // The shown ad is released and a new one is loaded, so the next row tap can use it.
            AdsHelper.rewardedAd = null;
            AdsHelper.loadRewarded(fragment.myselectedActivity, new DownloadAdCallback(fragment, 2));
            return;
        }
        // The file is named "Instagram_story_" plus epoch milliseconds, with the extension taken
        // from extensionOf.
        DownloadHelper.startDownload(fragment.myselectedActivity, url, "Instagram_story_" + System.currentTimeMillis(), extensionOf(url));
    }

    /** Progress dialog "Cancel": stops the running Instagram download and closes the dialog. */
    public static void onDialogClick(Dialog dialog, DownloadMainFragment fragment, View view) {
        // Pending scans and the page load stop, and the bar hides, before the dialog closes.
        fragment.webHandler.removeCallbacksAndMessages(null);
        if (fragment.binding != null) {
            fragment.binding.webView.stopLoading();
            fragment.binding.progressBar.setVisibility(View.GONE);
        }
        dialog.dismiss();
    }

    /** DialogActionListener 2 (DOWNLOAD_MAIN_ACTION): closes the dialog. */
    public static void onDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
