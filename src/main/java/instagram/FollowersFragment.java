package instagram;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.download.allvideoshamel.activities.InstagramLoginActivity;

/**
 * First page of the followers screen: the logged-in account's followers, fetched a page at a time
 * (FollowersCallback 0 appends each page and keeps the next page's cursor). Without a session it
 * offers the Instagram login page.
 */
public class FollowersFragment extends FollowListFragment {

    public FollowersFragment() {
        // 0 is the FollowersCallback kind for this list.
        super(InstagramApi.FOLLOWERS_QUERY_HASH, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The followers page has no private-account check, so that button is hidden.
        binding.btnCheckIsPrivate.setVisibility(View.GONE);
        binding.btnLogin.setOnClickListener(v ->
                startActivity(new Intent(requireActivity(), InstagramLoginActivity.class)));
        return root;
    }

    @Override
    void onSessionShown(boolean loggedIn) {
        // Back from the login page, the list loads once a session exists.
        if (loggedIn && nodes.isEmpty() && !isLoading()) {
            // nodes.isEmpty keeps a resume from fetching the first page again on top of rows
            // already loaded. "" requests the first page.
            fetchFollowers("");
        }
    }

    /** Requests the followers page after cursor ("" for the first page). */
    public void fetchFollowers(String cursor) {
        fetchPage(cursor);
    }
}
