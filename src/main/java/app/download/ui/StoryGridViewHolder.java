package app.download.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;

/**
 * One cell of the story image grid: the thumbnail, the video mark and the clickable cell.
 */
public final class StoryGridViewHolder extends RecyclerView.ViewHolder {
    public final View itemLayout;
    public final ImageView thumbnailView;
    public final ImageView videoIcon;

    public StoryGridViewHolder(View v) {
        super(v);
        // Ids missing from the inflated layout leave these fields null.
        itemLayout = v.findViewById(R.id.instaItemLayout);
        thumbnailView = v.findViewById(R.id.instaThumbnail);
        videoIcon = v.findViewById(R.id.instaVideoMark);
    }
}
