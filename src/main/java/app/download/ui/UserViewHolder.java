/*
 * Caches a media row's image and its four control buttons, so an adapter can bind them without
 * repeating view lookups.
 */
package app.download.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;

// ViewHolder for media items with play, repost, share and delete controls
public final class UserViewHolder extends RecyclerView.ViewHolder {
    public ImageView mainImage;
    public ImageView playButton;
    public ImageView repostButton;
    public ImageView shareButton;
    public ImageView deleteButton;

    /**
     * If an id is missing from the inflated layout, its field stays null and any later use throws.
     */
    public UserViewHolder( View v) {
        super(v);
        mainImage=v.findViewById(R.id.mainImageView);
        playButton=v.findViewById(R.id.playButtonImage);
        repostButton=v.findViewById(R.id.repostID);
        shareButton=v.findViewById(R.id.shareID);
        deleteButton=v.findViewById(R.id.deleteID);
    }
}
