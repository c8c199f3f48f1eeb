/*
 * Holds the clickable row layout, circular story image, username text and full name text of one
 * user story row. The fields are final and set once in the constructor, where the generic
 * findViewById takes each field's type and throws ClassCastException if the layout's view differs.
 */
package app.download.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserStoryViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout itemLayout;
    public final CircleImageView storyImage;
    public final TextView usernameText;
    public final TextView fullNameText;

    public UserStoryViewHolder(View itemView) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.rec_item_relativelative_layot);
        storyImage = itemView.findViewById(R.id.story_item_imgview);
        usernameText = itemView.findViewById(R.id.rec_item_username);
        fullNameText = itemView.findViewById(R.id.rec_user_fullname);
    }
}
