/*
 * Feeds a RecyclerView from a DownloadItem list, one item_download_option row per item showing its
 * label. Each bound row gets an OptionClickListener made from this adapter, the row's item and
 * type 3. The list is stored as given, not copied, so binding and getItemCount read it live and
 * changes need a notify.
 */
package screens;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.OptionClickListener;
import app.raltabex.RewardListener;

import com.download.allvideoshamel.R;

import models.DownloadItem;

import java.util.List;

/**
 * List of a story's media in the story download dialog; tapping a row starts that media's
 * download through the Home fragment held by rewardListener (OptionClickListener type 3).
 */
public final class StoryMediaAdapter extends RecyclerView.Adapter<StoryMediaAdapter.RowHolder> {
    public final Context context;
    public final List<DownloadItem> items;
    public final RewardListener rewardListener;

    public StoryMediaAdapter(Context context, List<DownloadItem> items, RewardListener rewardListener) {
        this.context = context;
        this.items = items;
        this.rewardListener = rewardListener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; attaching
        // here would add it twice.
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.item_download_option, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        DownloadItem item = items.get(position);
        holder.label.setText(item.label);
        // Set on every bind since rows are recycled; a listener left over from an earlier bind
        // would act on the previous item.
        holder.itemView.setOnClickListener(new OptionClickListener(this, item, 3));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public RowHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding only sets text.
            label = itemView.findViewById(R.id.download_option_label);
        }
    }
}
