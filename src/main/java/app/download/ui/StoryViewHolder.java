/*
 * Looks up the views of a story grid tile once per holder, so StoryAdapter can set them on each
 * bind without searching the layout again.
 */
package app.download.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;

// ViewHolder for instagram story grid items
public final class StoryViewHolder extends RecyclerView.ViewHolder {
    /**
     * Tile container that receives the type 0 story click.
     */
    public RelativeLayout storyPlace;
    public ImageView storyImage;
    public ImageView videoIcon;
    /**
     * Receives the type 1 download click.
     */
    public ImageView downloadButton;


    /**
     * Each id must exist in the inflated layout; otherwise findViewById returns null and the first
     * bind that uses the field throws.
     */
    public StoryViewHolder( View v) {
        super(v);

        storyPlace=v.findViewById(R.id.relativinstastoryplace);
        TextView instaStoryName=v.findViewById(R.id.profileUserName);
        storyImage=v.findViewById(R.id.storyimgview);
        videoIcon=v.findViewById(R.id.storyVIDview);
        downloadButton=v.findViewById(R.id.downloadID);
        LinearLayout linlayoutclickinsta=v.findViewById(R.id.linlayoutclickinsta);
    }
}
