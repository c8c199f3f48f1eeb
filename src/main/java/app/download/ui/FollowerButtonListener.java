package app.download.ui;

import android.view.View;

import com.download.allvideoshamel.models.instafollowers.Node;

/**
 * A follower row's clicks: kind 0 the whole row, kind 1 its profile button. Both open the
 * account's profile in the bulk downloader.
 */
public final class FollowerButtonListener implements View.OnClickListener {
    public final FollowersAdapter adapter;
    public final Node node;
    public final FollowerViewHolder holder;
    public final int kind;

    public FollowerButtonListener(FollowersAdapter adapter, Node node, FollowerViewHolder holder, int kind) {
        this.adapter = adapter;
        this.node = node;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kind only picks the branch; every kind, including values other than 0 and 1, opens the
        // node's profile.
        switch (kind) {
            case 0:
                adapter.openProfile(node);
                break;
            default:
                adapter.openProfile(node);
                break;
        }
    }
}
