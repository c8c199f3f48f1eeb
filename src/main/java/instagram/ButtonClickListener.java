/*
 * Handles a click for a FollowingFragment and chooses the action by kind. Kind 0 hides the
 * private-check button and fetches the following list, and any other value opens the Instagram
 * login screen.
 */
package instagram;

import android.content.Intent;
import android.view.View;

import com.download.allvideoshamel.activities.InstagramLoginActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ButtonClickListener implements View.OnClickListener {

    public final FollowingFragment target;
    public final int               kind;

    public ButtonClickListener(FollowingFragment target, int kind) {
        this.kind   = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((FloatingActionButton) target.binding.btnCheckIsPrivate).setVisibility(View.GONE);
                target.fetchFollowing();
                break;

            // The intent uses the fragment's activity as its context, and requireActivity throws
            // if the fragment is not attached.
            default:
                target.startActivity(
                    new Intent(target.requireActivity(), InstagramLoginActivity.class)
                );
                break;

        }
    }
}
