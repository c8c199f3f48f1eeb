/*
 * Lists status items as cards, each showing the item's name, a Glide image loaded from its Uri,
 * and a play button only when the Uri ends in .mp4. The image and the click layout each get a
 * StatusItemClickListener for the same item, with types 0 and 1, so the handler can tell which one
 * was tapped. Any exception during binding, including a list element that is not a WAStoryModel,
 * is printed and leaves the card's later views as a previous bind set them.
 */
package app.download.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.models.WAStoryModel;

import java.util.ArrayList;

import app.main.AppGlideManager;
import app.main.GlideRequestBuilder;

public final class StatusSaverAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Untyped list, so each element is cast to WAStoryModel only when it is bound.
     */
    public final ArrayList items;

    public StatusSaverAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_statussaver, parent, false);
        return new StatusViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StatusViewHolder holder = (StatusViewHolder) viewHolder;
        try {
            WAStoryModel item = (WAStoryModel) this.items.get(position);
            holder.nameText.setText(item.getName());
            if (item.getUri().toString().endsWith(".mp4")) {
                holder.playButton.setVisibility(android.view.View.VISIBLE);
            } else {
                // INVISIBLE keeps the button's space, so cards with and without video keep the
                // same layout.
                holder.playButton.setVisibility(android.view.View.INVISIBLE);
            }
            // The label copies the button's visibility on each bind, so the two stay in step; it
            // is looked up here each time because the holder does not keep it.
            holder.itemView.findViewById(R.id.playButtonLabel).setVisibility(holder.playButton.getVisibility());
            AppGlideManager glideManager = com.bumptech.glide.AppHelpers.glide(context);
            Uri uri = item.getUri();
            ((GlideRequestBuilder) glideManager.asDrawable().load(uri)).into(holder.mainImage);
            holder.mainImage.setOnClickListener(new StatusItemClickListener(this, item, 0));
            holder.clickLayout.setOnClickListener(new StatusItemClickListener(this, item, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
