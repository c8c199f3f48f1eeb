/*
 * onCreate builds the binding from the activity's layout and wires the result list, the query
 * listener and the search button. It then opens the search bar so a query can be typed at once. A
 * submitted query reaches loadSearchData, whose reply goes through InstagramClient.replyTo to
 * showSearchResults. showSearchResults refills the shared users list that BulkUserAdapter draws.
 * onBackPressed closes an open search bar before leaving the screen.
 */
package com.download.allvideoshamel.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.models.bulkdownloader.UserUser;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.download.ui.BulkUserAdapter;
import app.ui.ActivityClickListener;
import app.ui.SearchQueryListener;
import app.ui2.SearchViewBinding;
import br.com.mauker.materialsearchview.MaterialSearchView;
import instagram.InstagramClient;

/**
 * Instagram bulk downloader, step one: search for an account. A submitted query
 * (SearchQueryListener) goes to loadSearchData, whose matches are listed with BulkUserAdapter; a
 * row opens the account's profile. The search button opens the search bar (ActivityClickListener 2).
 */
public class InstagramBulkDownloaderSearch extends BaseActivity {

    public SearchViewBinding binding;
    public View searchButton;
    /**
     * Final and refilled in place by showSearchResults, so the adapter built over it always lists
     * the latest reply.
     */
    public final List<UserUser> users = new ArrayList<>();
    public BulkUserAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_bulk_downloader_search);
        binding = new SearchViewBinding((LinearLayout) findViewById(R.id.bulkSearchRoot),
                (RecyclerView) findViewById(R.id.bulkSearchRecycler),
                (MaterialSearchView) findViewById(R.id.bulkSearchView),
                findViewById(R.id.bulkSearchEmptyText));
        searchButton = findViewById(R.id.bulkSearchButton);

        adapter = new BulkUserAdapter(users, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.searchView.setHint(getString(R.string.insta_search_hint));
        binding.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        searchButton.setOnClickListener(new ActivityClickListener(this, 2));
        binding.emptyText.setText(R.string.insta_search_prompt);
        binding.searchView.openSearch();
    }

    /** The search button: opens the search bar, or closes it when it is open. */
    public static void handleViewClick(InstagramBulkDownloaderSearch activity, View v) {
        // The same button toggles the bar, so a second tap closes what the first one opened.
        if (activity.binding.searchView.isOpen()) {
            activity.binding.searchView.closeSearch();
        } else {
            activity.binding.searchView.openSearch();
        }
    }

    /** Requests the accounts matching query and lists them in place of the previous results. */
    public void loadSearchData(String query) {
        // The empty text serves as the loading message until showSearchResults replaces or hides
        // it.
        binding.emptyText.setVisibility(View.VISIBLE);
        binding.emptyText.setText(R.string.insta_loading);
        InstagramClient.api().searchUsers(query, InstagramClient.cookie())
                .enqueue(InstagramClient.replyTo(this::showSearchResults));
    }

    /** Lists the users[].user entries of a search reply; none (or no reply) shows the empty text. */
    public void showSearchResults(JsonObject reply) {
        // Cleared before anything else, so a failed or empty reply also removes the earlier
        // results.
        users.clear();
        // A null reply or one without a "users" array leaves the list empty and falls through to
        // the empty text below.
        if (reply != null && reply.has("users") && reply.get("users").isJsonArray()) {
            Gson gson = new Gson();
            JsonArray found = reply.getAsJsonArray("users");
            for (JsonElement entry : found) {
                try {
                    // Each entry is parsed on its own: a non-object entry throws and is skipped,
                    // and entries without a "user" object are left out.
                    JsonObject user = entry.getAsJsonObject().getAsJsonObject("user");
                    if (user != null) {
                        users.add(gson.fromJson(user, UserUser.class));
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        adapter.notifyDataSetChanged();
        if (users.isEmpty()) {
            // Example: no reply at all shows the request-failed text; a reply that matched nobody
            // shows the no-users text.
            binding.emptyText.setText(reply == null ? R.string.insta_request_failed : R.string.insta_no_users);
            binding.emptyText.setVisibility(View.VISIBLE);
        } else {
            binding.emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search bar; only a press with the bar closed leaves the
        // screen.
        if (binding != null && binding.searchView.isOpen()) {
            binding.searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }
}
