/*
 * Each reply ends in showProfile: loadProfile sends the web_profile_info request for the username
 * given to onCreate, and InstagramClient.replyTo hands the parsed JSON back to showProfile. The
 * items list is shared by three parts: StoryAdapter draws it, showProfile refills it, and the
 * floating button downloads what it holds. Because of this, the list is cleared and refilled in
 * place and then announced with notifyDataSetChanged. onCreate wires the grid and button first,
 * and it leaves before any request when no username came in.
 */
package com.download.allvideoshamel.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.download.allvideoshamel.R;
import com.download.allvideoshamel.models.bulkdownloader.EdgeInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.download.ui.ProfileMediaClickListener;
import app.download.ui.StoryAdapter;
import app.ui.ActivityClickListener;
import app.ui2.ProfileScreenBinding;
import instagram.InstagramApi;
import instagram.InstagramClient;

/**
 * Instagram bulk downloader, step two: one account's profile ("username", "pkId" extras) and its
 * media in a grid (StoryAdapter: tap to view, its button to download). The floating button
 * downloads every listed item (ActivityClickListener 0).
 */
public class BulkDownloaderProfileActivity extends BaseActivity {

    public ProfileScreenBinding binding;
    public String username;
    public String pkId;
    /**
     * Final and refilled in place by showProfile, so the adapter built over it in onCreate and the
     * floating button both see the current media.
     */
    public final List<EdgeInfo> items = new ArrayList<>();
    public StoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_downloader_profile);
        binding = new ProfileScreenBinding(findViewById(R.id.profileRoot),
                findViewById(R.id.profileFab),
                findViewById(R.id.profileTitleText),
                findViewById(R.id.profileSubtitleText),
                findViewById(R.id.profileCoverImage),
                findViewById(R.id.profileAvatar),
                findViewById(R.id.profileNameText),
                findViewById(R.id.profileProgressBar),
                findViewById(R.id.profileStatusText),
                findViewById(R.id.profileItemList),
                findViewById(R.id.profileBackgroundImage));

        username = getIntent().getStringExtra("username");
        pkId = getIntent().getStringExtra("pkId");

        adapter = new StoryAdapter(this, items);
        binding.itemList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.itemList.setAdapter(adapter);
        binding.fab.setOnClickListener(new ActivityClickListener(this, 0));
        // Example: "alice" gives "@alice" and null gives an empty title; the check below then
        // closes the screen for null or empty.
        binding.titleText.setText(username == null ? "" : "@" + username);

        // No request can be made without a username, so the return keeps loadProfile from running
        // after finish.
        if (username == null || username.isEmpty()) {
            Toast.makeText(this, R.string.somth_video_wrong, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        loadProfile();
    }

    /** The floating button: downloads every media item listed. */
    public static void handleViewClick(BulkDownloaderProfileActivity activity, View v) {
        // The list is still empty before the reply arrives and for profiles with no media, so a
        // tap then only toasts.
        if (activity.items.isEmpty()) {
            Toast.makeText(activity, R.string.insta_no_media, Toast.LENGTH_SHORT).show();
            return;
        }
        for (EdgeInfo item : activity.items) {
            ProfileMediaClickListener.download(activity, item);
        }
    }

    /** Requests the profile and its first media page. */
    public void loadProfile() {
        // Shown here and hidden at the start of showProfile, so it stops on success and on failure
        // alike.
        binding.progressBar.setVisibility(View.VISIBLE);
        InstagramClient.api().profile(username, InstagramApi.APP_ID, InstagramClient.cookie())
                .enqueue(InstagramClient.replyTo(this::showProfile));
    }

    /**
     * Shows a web_profile_info reply (data.user): names, biography, picture, counts and the media
     * grid. No reply, or one without a user, shows the failure text.
     */
    public void showProfile(JsonObject reply) {
        binding.progressBar.setVisibility(View.GONE);
        JsonObject user = null;
        // A null reply, or a missing "data", throws NullPointerException, and a non-object member
        // throws ClassCastException. Each is caught here and leaves user null, which shows the
        // failure text below.
        try {
            user = reply.getAsJsonObject("data").getAsJsonObject("user");
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (user == null) {
            binding.statusText.setText(R.string.insta_request_failed);
            return;
        }
        binding.nameText.setText(text(user, "full_name"));
        binding.subtitleText.setText(text(user, "biography"));
        // The HD picture is preferred, and the plain one is used only when the HD member is
        // missing or JSON null.
        String picture = text(user, "profile_pic_url_hd");
        if (picture.isEmpty()) {
            picture = text(user, "profile_pic_url");
        }
        if (!picture.isEmpty()) {
            Glide.with(this).load(picture).into(binding.avatar);
            Glide.with(this).load(picture).into(binding.backgroundImage);
        }

        // Cleared before parsing so a second reply replaces the grid instead of appending
        // duplicates to it.
        items.clear();
        int posts = 0;
        // Media is read only when the member is a JSON object; otherwise posts stays 0 and the
        // grid stays empty.
        JsonObject media = user.has("edge_owner_to_timeline_media") && user.get("edge_owner_to_timeline_media").isJsonObject()
                ? user.getAsJsonObject("edge_owner_to_timeline_media") : null;
        if (media != null) {
            posts = count(media);
            if (media.has("edges") && media.get("edges").isJsonArray()) {
                Gson gson = new Gson();
                for (JsonElement edge : media.getAsJsonArray("edges")) {
                    try {
                        // Each edge is parsed on its own, so one malformed edge is skipped and the
                        // rest still show; edges without a node are dropped.
                        EdgeInfo info = gson.fromJson(edge, EdgeInfo.class);
                        if (info != null && info.getNode() != null) {
                            items.add(info);
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();

        // Post, follower and following counts fill the format in that order; count turns a missing
        // edge into 0, e.g. 12, 340, 56.
        String counts = getString(R.string.insta_profile_counts, posts,
                count(user.getAsJsonObject("edge_followed_by")), count(user.getAsJsonObject("edge_follow")));
        if (items.isEmpty()) {
            // With no media listed, is_private picks the reason appended under the counts: a
            // private account gets the private text, any other account gets the no-media text.
            boolean isPrivate = user.has("is_private") && user.get("is_private").getAsBoolean();
            counts = counts + "\n" + getString(isPrivate ? R.string.insta_private_account : R.string.insta_no_media);
        }
        binding.statusText.setText(counts);
    }

    /**
     * Missing or JSON-null members become "", so callers can test isEmpty and setText never gets
     * null.
     */
    private static String text(JsonObject obj, String name) {
        JsonElement e = obj.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * A missing edge object, a missing count or a JSON-null count all count as 0.
     */
    private static int count(JsonObject edge) {
        if (edge == null || !edge.has("count") || edge.get("count").isJsonNull()) {
            return 0;
        }
        return edge.get("count").getAsInt();
    }
}
