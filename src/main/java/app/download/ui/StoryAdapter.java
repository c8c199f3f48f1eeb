/*
 * Fills a grid of story tiles from EdgeInfo items, showing a video marker for video nodes and
 * loading each thumbnail with Glide. Each row gets two ProfileMediaClickListener instances
 * carrying this adapter and the item: type 0 on the tile and type 1 on the download button. A null
 * item list is shown as an empty grid.
 */
package app.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.download.allvideoshamel.R;
import com.download.allvideoshamel.models.bulkdownloader.EdgeInfo;

import java.util.List;

// Adapter for the instagram story items
public final class StoryAdapter extends RecyclerView.Adapter<StoryViewHolder> {

    public final Context context;
    public final List<EdgeInfo> items;

    public StoryAdapter( Context context,  List<EdgeInfo> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public void onBindViewHolder( StoryViewHolder holder,  int position) {

        EdgeInfo storyItem=items.get(position);
        // A failure here, such as a null node, is only printed, and the click listeners below are
        // still attached.
        try{


        // The marker is set in both branches because a recycled holder may still show the previous
        // tile's marker.
        if(storyItem.getNode().getIs_video()){
            holder.videoIcon.setVisibility(View.VISIBLE);


        }else{
            holder.videoIcon.setVisibility(View.GONE);


        }
        Glide.with(context).load(storyItem.getNode().getThumbnail_src()).into(holder.storyImage);
        System.out.println("response1122ff3344554444tt:  "+storyItem.getNode().getThumbnail_src());

        }catch (Exception e){
            e.printStackTrace();
        }

// Click listener for story

        holder.storyPlace.setOnClickListener(new ProfileMediaClickListener(this, storyItem, 0));

        // Click listener for download button
        holder.downloadButton.setOnClickListener(new ProfileMediaClickListener(this, storyItem, 1));

    }

    @Override
    public StoryViewHolder onCreateViewHolder( ViewGroup vG,  int vT) {
        // Inflates with the adapter's context rather than the parent's.
        View v= LayoutInflater.from(context).inflate(R.layout.items_instastory_view_placeholder,vG,false);

        return new StoryViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }
}
