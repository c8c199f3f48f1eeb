/*
 * Stores ten views found by a caller under a CoordinatorLayout: a floating action button, four
 * TextViews, two ImageViews, a CircleImageView avatar, a ProgressBar and a RecyclerView.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileScreenBinding {
    public final FloatingActionButton fab;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView coverImage;
    public final CircleImageView avatar;
    public final TextView nameText;
    public final ProgressBar progressBar;
    public final TextView statusText;
    public final RecyclerView itemList;
    public final ImageView backgroundImage;

    /**
     * rootView is not kept. The four TextView parameters share a type, so passing them in the
     * wrong order compiles and binds the wrong text; swapping coverImage and backgroundImage does
     * the same.
     */
    public ProfileScreenBinding(CoordinatorLayout rootView,
                               FloatingActionButton fab,
                               TextView titleText,
                               TextView subtitleText,
                               ImageView coverImage,
                               CircleImageView avatar,
                               TextView nameText,
                               ProgressBar progressBar,
                               TextView statusText,
                               RecyclerView itemList,
                               ImageView backgroundImage) {
        this.fab = fab;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.coverImage = coverImage;
        this.avatar = avatar;
        this.nameText = nameText;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.itemList = itemList;
        this.backgroundImage = backgroundImage;
    }
}
