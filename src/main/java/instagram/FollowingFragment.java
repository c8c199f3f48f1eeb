package instagram;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.models.instafollowers.InstagramFollowersModel;
import com.download.allvideoshamel.models.instafollowers.Node;

import java.util.ArrayList;
import java.util.List;

import app.download.ui.FollowersAdapter;

/**
 * Second page of the followers screen: the accounts the logged-in account follows. Its button
 * fetches the list (ButtonClickListener 0, pages through FollowersCallback 1); without a session
 * the login button opens the Instagram login page (ButtonClickListener 1).
 */
public class FollowingFragment extends Fragment {

    public FollowersFragment.Binding binding;
    public ProgressDialog progressDialog;
    public InstagramFollowersModel followersModel;
    public InstagramFollowersModel.EdgeFollow edgeFollowers;
    public final List<Node> nodes = new ArrayList<>();
    public FollowersAdapter adapter;
    /** Cursor of the next page; "" when there is none or it could not be read. */
    public String endCursor = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new FollowersFragment.Binding(
                inflater.inflate(R.layout.fragment_instagram_follow_list, container, false));
        adapter = new FollowersAdapter(nodes, requireContext());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !isLoading()
                        && endCursor != null && !endCursor.isEmpty()) {
                    fetchFollowing(endCursor);
                }
            }
        });
        binding.btnCheckIsPrivate.setOnClickListener(new ButtonClickListener(this, 0));
        binding.btnLogin.setOnClickListener(new ButtonClickListener(this, 1));
        return binding.root;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean loggedIn = InstagramClient.loggedInUserId() != null;
        binding.btnLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        binding.emptyText.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        binding.btnCheckIsPrivate.setVisibility(loggedIn && nodes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    boolean isLoading() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /** Requests the first page of the following list. */
    public void fetchFollowing() {
        fetchFollowing("");
    }

    /** Requests the following page after cursor ("" for the first page). */
    public void fetchFollowing(String cursor) {
        String userId = InstagramClient.loggedInUserId();
        if (userId == null) {
            binding.btnLogin.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.VISIBLE);
            return;
        }
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage(getString(R.string.insta_loading));
        progressDialog.show();
        InstagramClient.api()
                .followList(InstagramApi.FOLLOWING_QUERY_HASH, InstagramClient.pageVariables(userId, cursor),
                        InstagramClient.cookie())
                .enqueue(new FollowersCallback(this, 1));
    }

    @Override
    public void onDestroyView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }
}
