/*
 * Looks up the views of one follower row once, when the holder is created, so binding only sets
 * text, images and listeners on the cached fields.
 */
package app.download.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Views of one follower/following row (instragram_followers_row_layout, the same ids as a search
 * result row). The username line doubles as the row's profile button.
 */
public final class FollowerViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout rowLayout;
    public RoundedImageView profileImage;
    public TextView fullNameText;
    public TextView usernameText;
    public ImageView verifiedIcon;
    public ImageView privateIcon;
    public View followButton;

    public FollowerViewHolder(View itemView) {
        super(itemView);
        // The ids are the search row's; a layout lacking one leaves that field null.
        this.rowLayout = (LinearLayout) itemView.findViewById(R.id.row_search_lay);
        this.profileImage = (RoundedImageView) itemView.findViewById(R.id.row_search_imageview);
        this.fullNameText = (TextView) itemView.findViewById(R.id.row_search_name_textview);
        this.usernameText = (TextView) itemView.findViewById(R.id.row_search_detail_textview);
        this.verifiedIcon = (ImageView) itemView.findViewById(R.id.row_search_approved_imageview);
        this.privateIcon = (ImageView) itemView.findViewById(R.id.row_search_private_imageview);
        // Not a separate view: it is the same TextView as usernameText, so a listener set through
        // either field replaces the other's.
        this.followButton = usernameText;
    }
}
