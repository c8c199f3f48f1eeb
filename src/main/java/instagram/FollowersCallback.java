/*
 * Handles network replies for a follow-list page, serving a FollowersFragment when kind is 0 and a
 * FollowingFragment otherwise. On success it parses the JSON body into an InstagramFollowersModel,
 * appends that page's nodes to the fragment's list, refreshes the adapter and stores the end
 * cursor for the next request. It then shows or hides the empty-list text. On failure it only
 * dismisses the progress dialog. Both fragment types must also be FollowListFragment, since the
 * last step casts to it.
 */
package instagram;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.models.instafollowers.InstagramFollowersModel;
import com.download.allvideoshamel.models.instafollowers.Node;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FollowersCallback implements Callback {

    public final Fragment fragment;
    /**
     * Must match the fragment's type. A FollowingFragment passed with kind 0, or the reverse,
     * fails with ClassCastException at the first cast.
     */
    public final int kind;


    public FollowersCallback(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call request, Throwable e) {
        switch (kind) {
            case 0: {
                System.out.println("response1122334455:   " + "Failed0");
                if (((FollowersFragment) fragment).progressDialog != null) {
                    ((FollowersFragment) fragment).progressDialog.dismiss();
                }
                break;
            }
            default: {
                System.out.println("response1122334455:   " + "Failed0");
                if (((FollowingFragment) fragment).progressDialog != null) {
                    ((FollowingFragment) fragment).progressDialog.dismiss();
                }
                break;
            }
        }
    }

    @Override
    public final void onResponse(Call request, Response response) {
        switch (kind) {
            case 0: {
                System.out.println("response1122334455_jsomobj:   " + response);
                if (((FollowersFragment) fragment).progressDialog != null) {
                    ((FollowersFragment) fragment).progressDialog.dismiss();
                }

                // The body is cast to JsonObject, written back to a string and parsed again by
                // Gson. A null body throws here and is caught, which leaves the model, list and
                // adapter untouched.
                try {
                    final String jsonInString = ((JsonObject) response.body()).toString();
                    System.out.println("hvjksdhfhdkd " + jsonInString);
                    Gson mGson = new Gson();
                    ((FollowersFragment) fragment).followersModel = mGson.fromJson(jsonInString, InstagramFollowersModel.class);
                    ((FollowersFragment) fragment).edgeFollowers = ((FollowersFragment) fragment).followersModel.getData().getUser().getEdge_followed_by();
                    // Nodes are appended, so each page adds to the earlier ones. If a later step
                    // throws, the nodes added so far stay in the list but the adapter is not
                    // notified.
                    for (int i = 0; i < ((FollowersFragment) fragment).edgeFollowers.getEdges().size(); i++) {
                        final Node nodeData = ((FollowersFragment) fragment).edgeFollowers.getEdges().get(i).getNode();
                        ((FollowersFragment) fragment).nodes.add(nodeData);
                        System.out.println("hvjksdhfhdkd " + nodeData.getIsVerified());
                    }
                    ((FollowersFragment) fragment).adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A separate try, so the cursor is still read when parsing failed; in that case
                // edgeFollowers keeps whatever the fragment held before. Any exception here sets
                // endCursor to an empty string.
                try {
                    ((FollowersFragment) fragment).endCursor = ((FollowersFragment) fragment).edgeFollowers.getPage_info().getEnd_cursor();
                    System.out.println("response1122334455cursor:   " + "cursor value " + ((FollowersFragment) fragment).endCursor);
                } catch (Exception e) {
                    ((FollowersFragment) fragment).endCursor = "";
                    e.printStackTrace();
                }
                break;
            }
            // Same steps as kind 0, but the accounts come from getEdge_follow instead of
            // getEdge_followed_by.
            default: {
                System.out.println("response1122334455_jsomobj:   " + response);
                if (((FollowingFragment) fragment).progressDialog != null) {
                    ((FollowingFragment) fragment).progressDialog.dismiss();
                }

                try {
                    final String jsonInString = ((JsonObject) response.body()).toString();
                    System.out.println("hvjksdhfhdkd " + jsonInString);
                    Gson mGson = new Gson();
                    ((FollowingFragment) fragment).followersModel = mGson.fromJson(jsonInString, InstagramFollowersModel.class);
                    ((FollowingFragment) fragment).edgeFollowers = ((FollowingFragment) fragment).followersModel.getData().getUser().getEdge_follow();
                    for (int i = 0; i < ((FollowingFragment) fragment).edgeFollowers.getEdges().size(); i++) {
                        final Node nodeData = ((FollowingFragment) fragment).edgeFollowers.getEdges().get(i).getNode();
                        ((FollowingFragment) fragment).nodes.add(nodeData);
                        System.out.println("hvjksdhfhdkd " + nodeData.getIsVerified());
                    }
                    ((FollowingFragment) fragment).adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    ((FollowingFragment) fragment).endCursor = ((FollowingFragment) fragment).edgeFollowers.getPage_info().getEnd_cursor();
                    System.out.println("response1122334455cursor:   " + "cursor value " + ((FollowingFragment) fragment).endCursor);
                } catch (Exception e) {
                    ((FollowingFragment) fragment).endCursor = "";
                    e.printStackTrace();
                }
                break;
            }
        }
        // With a session, an empty list that was read tells so rather than leaving the page blank;
        // a failed reply (no body) does not.
        FollowListFragment page = (FollowListFragment) fragment;
        page.binding.emptyText.setText(R.string.insta_list_empty);
        // Because nodes accumulates across pages, an empty later page that follows a non-empty one
        // keeps the text hidden.
        page.binding.emptyText.setVisibility(response.body() != null && page.nodes.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
