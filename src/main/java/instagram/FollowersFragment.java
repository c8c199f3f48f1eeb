package instagram;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.InstagramLoginActivity;
import com.download.allvideoshamel.models.instafollowers.InstagramFollowersModel;
import com.download.allvideoshamel.models.instafollowers.Node;

import java.util.ArrayList;
import java.util.List;

import app.download.ui.FollowersAdapter;

/**
 * First page of the followers screen: the logged-in account's followers, fetched a page at a time
 * (FollowersCallback 0 appends each page and keeps the next page's cursor). Without a session it
 * offers the Instagram login page.
 */
public class FollowersFragment extends Fragment {

    /** The page's views (fragment_instagram_follow_list). */
    public static final class Binding {
        public final View root;
        public final RecyclerView recyclerView;
        public final TextView emptyText;
        public final View btnLogin;
        public final View btnCheckIsPrivate;

        public Binding(View root) {
            this.root = root;
            recyclerView = root.findViewById(R.id.followListRecycler);
            emptyText = root.findViewById(R.id.followListEmptyText);
            btnLogin = root.findViewById(R.id.followListLoginButton);
            btnCheckIsPrivate = root.findViewById(R.id.followListFetchButton);
        }
    }

    public Binding binding;
    public ProgressDialog progressDialog;
    public InstagramFollowersModel followersModel;
    public InstagramFollowersModel.EdgeFollow edgeFollowers;
    public final List<Node> nodes = new ArrayList<>();
    public FollowersAdapter adapter;
    /** Cursor of the next page; "" when there is none or it could not be read. */
    public String endCursor = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(inflater.inflate(R.layout.fragment_instagram_follow_list, container, false));
        binding.btnCheckIsPrivate.setVisibility(View.GONE);
        adapter = new FollowersAdapter(nodes, requireContext());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the bottom of the list the next page is fetched, if there is one.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !isLoading()
                        && endCursor != null && !endCursor.isEmpty()) {
                    fetchFollowers(endCursor);
                }
            }
        });
        binding.btnLogin.setOnClickListener(v ->
                startActivity(new Intent(requireActivity(), InstagramLoginActivity.class)));
        return binding.root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the login page, the list loads once a session exists.
        boolean loggedIn = InstagramClient.loggedInUserId() != null;
        binding.btnLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        binding.emptyText.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        if (loggedIn && nodes.isEmpty() && !isLoading()) {
            fetchFollowers("");
        }
    }

    boolean isLoading() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /** Requests the followers page after cursor ("" for the first page). */
    public void fetchFollowers(String cursor) {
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
                .followList(InstagramApi.FOLLOWERS_QUERY_HASH, InstagramClient.pageVariables(userId, cursor),
                        InstagramClient.cookie())
                .enqueue(new FollowersCallback(this, 0));
    }

    @Override
    public void onDestroyView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }
}
