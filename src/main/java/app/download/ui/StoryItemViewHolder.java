/*
 * Holds the views of one story card: its container, story image, video mark, download button and
 * clickable layout, looked up once when the holder is created. Each explicit cast throws
 * ClassCastException if the layout puts a different view type under that id.
 */
package app.download.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;

public final class StoryItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView downloadButton;
    public LinearLayout clickLayout;
    public RelativeLayout instaStoryPlace;
    public ImageView storyImage;
    public ImageView storyVideoIcon;

    public StoryItemViewHolder(View itemView) {
        super(itemView);
        instaStoryPlace = (RelativeLayout) itemView.findViewById(R.id.relativinstastoryplace);
        // The name text view is found but kept only in this local, so no field of the holder
        // exposes it.
        TextView textView = (TextView) itemView.findViewById(R.id.profileUserName);
        storyImage = (ImageView) itemView.findViewById(R.id.storyimgview);
        storyVideoIcon = (ImageView) itemView.findViewById(R.id.storyVIDview);
        downloadButton = (ImageView) itemView.findViewById(R.id.downloadID);
        clickLayout = (LinearLayout) itemView.findViewById(R.id.linlayoutclickinsta);

    }
}
