/*
 * Sends a tap on a follower row to FollowersAdapter.openProfile with the node captured at
 * construction; every type value takes this same path.
 */
package app.download.ui;

import android.view.View;

import com.download.allvideoshamel.models.instafollowers.Node;

public final class NodeClickListener implements View.OnClickListener {
    public final int type;
    public final FollowersAdapter adapter;
    public final Node node;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                adapter.openProfile(node);
                return;
            }
            default: {
                adapter.openProfile(node);
                return;
            }
        }
    }

    /**
     * Holds its adapter and node for as long as the row view keeps this listener.
     */
    public NodeClickListener(FollowersAdapter adapter, Node node, int type) {
        this.type = type;
        this.adapter = adapter;
        this.node = node;
    }
}
