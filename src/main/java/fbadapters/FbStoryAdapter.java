/*
 * Inflates one item_fb_story row per story, and StoryHolder looks up the preview image and the
 * "Video" mark once per row. onBindViewHolder fills them from the story at that position and
 * attaches a click that passes the story's download URL to DownloadHelper.startDownload. The list
 * is kept by reference, so changes to it only show after a notify call.
 */
package fbadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.download.allvideoshamel.R;

import download.DownloadHelper;
import fbmodels.FbStory;

import java.util.List;

/**
 * Grid of one Facebook user's stories (preview image, "Video" mark on videos); tapping a story
 * saves it: a video as .mp4 (HD, else SD), a photo as .png.
 */
public final class FbStoryAdapter extends RecyclerView.Adapter<FbStoryAdapter.StoryHolder> {
    public final Context context;
    public final List<FbStory> stories;

    public FbStoryAdapter(Context context, List<FbStory> stories) {
        this.context = context;
        this.stories = stories;
    }

    @Override
    public StoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoryHolder(LayoutInflater.from(context).inflate(R.layout.item_fb_story, parent, false));
    }

    @Override
    public void onBindViewHolder(StoryHolder holder, int position) {
        final FbStory story = stories.get(position);
        // Set on every bind because holders are recycled, so a photo row hides a mark left by an
        // earlier video row.
        holder.typeText.setVisibility(story.isVideo ? View.VISIBLE : View.GONE);
        if (story.imageUrl != null && !story.imageUrl.isEmpty()) {
            Glide.with(context).load(story.imageUrl).into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name carries the tap time in milliseconds, e.g.
                // Facebook_story_1700000000000.mp4, so repeated taps give distinct files;
                // startDownload shows the started or failed message itself.
                DownloadHelper.startDownload(context, story.getDownloadUrl(),
                        "Facebook_story_" + System.currentTimeMillis(), story.isVideo ? ".mp4" : ".png");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return stories == null ? 0 : stories.size();
    }

    public static final class StoryHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView typeText;

        public StoryHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.fb_story_image);
            typeText = itemView.findViewById(R.id.fb_story_type);
        }
    }
}
