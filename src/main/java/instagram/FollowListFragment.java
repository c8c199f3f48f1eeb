package instagram;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * A page of the followers screen: one of the logged-in account's lists, fetched a page at a time
 * with queryHash; FollowersCallback kind appends each page and keeps the next page's cursor.
 */
public abstract class FollowListFragment extends Fragment {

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

    private final String queryHash;
    private final int callbackKind;

    public Binding binding;
    public ProgressDialog progressDialog;
    public InstagramFollowersModel followersModel;
    public InstagramFollowersModel.EdgeFollow edgeFollowers;
    public final List<Node> nodes = new ArrayList<>();
    public FollowersAdapter adapter;
    /** Cursor of the next page; "" when there is none or it could not be read. */
    public String endCursor = "";

    /**
     * Package-private, so only subclasses in this package choose the query hash and callback kind.
     */
    FollowListFragment(String queryHash, int callbackKind) {
        this.queryHash = queryHash;
        this.callbackKind = callbackKind;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(inflater.inflate(R.layout.fragment_instagram_follow_list, container, false));
        adapter = new FollowersAdapter(nodes, requireContext());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the bottom of the list the next page is fetched, if there is one.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !isLoading()
                        && endCursor != null && !endCursor.isEmpty()) {
                    // Re-entry is blocked only by isLoading. dy > 0 ignores upward scrolls and
                    // layout passes.
                    fetchPage(endCursor);
                }
            }
        });
        return binding.root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The session is read again on every resume, so returning from the login page updates the
        // buttons.
        boolean loggedIn = InstagramClient.loggedInUserId() != null;
        binding.btnLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        binding.emptyText.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        onSessionShown(loggedIn);
    }

    /** What the page does on resume once the login button reflects the session. */
    abstract void onSessionShown(boolean loggedIn);

    /**
     * Loading state lives in the dialog: no dialog yet, or a dismissed one, means not loading.
     */
    boolean isLoading() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /** Requests the page after cursor ("" for the first page). */
    void fetchPage(String cursor) {
        String userId = InstagramClient.loggedInUserId();
        // Without a session no request is made and no dialog is shown, so isLoading stays false.
        if (userId == null) {
            binding.btnLogin.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.VISIBLE);
            return;
        }
        // A new dialog replaces the field on every fetch. It is shown before enqueue, so scroll
        // events during the request see isLoading true.
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage(getString(R.string.insta_loading));
        progressDialog.show();
        // The callback receives this fragment and callbackKind. It appends nodes and sets
        // endCursor; this class does neither.
        InstagramClient.api()
                .followList(queryHash, InstagramClient.pageVariables(userId, cursor), InstagramClient.cookie())
                .enqueue(new FollowersCallback(this, callbackKind));
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed with the view so it does not outlive the window it belongs to.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }
}
