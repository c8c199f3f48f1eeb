package instagram;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Second page of the followers screen: the accounts the logged-in account follows. Its button
 * fetches the list (ButtonClickListener 0, pages through FollowersCallback 1); without a session
 * the login button opens the Instagram login page (ButtonClickListener 1).
 */
public class FollowingFragment extends FollowListFragment {

    /**
     * The second argument is passed to FollowListFragment unexplained; keep it as it stands.
     */
    public FollowingFragment() {
        super(InstagramApi.FOLLOWING_QUERY_HASH, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The listeners go on only after super.onCreateView has built binding and the root view.
        binding.btnCheckIsPrivate.setOnClickListener(new ButtonClickListener(this, 0));
        binding.btnLogin.setOnClickListener(new ButtonClickListener(this, 1));
        return root;
    }

    @Override
    void onSessionShown(boolean loggedIn) {
        // The fetch button shows only when logged in and nothing is loaded yet; otherwise it
        // hides.
        binding.btnCheckIsPrivate.setVisibility(loggedIn && nodes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Requests the first page of the following list. */
    public void fetchFollowing() {
        // An empty cursor makes pageVariables leave out "after", which asks for the first page.
        fetchPage("");
    }

    /** Requests the following page after cursor ("" for the first page). */
    public void fetchFollowing(String cursor) {
        fetchPage(cursor);
    }
}
