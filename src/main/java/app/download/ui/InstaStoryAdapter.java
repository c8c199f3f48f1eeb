/*
 * Shows a grid of files, one image_item_instagram cell per list entry, with a Glide thumbnail
 * loaded from each file's path and a video mark on .mp4 and .webm files. Each cell gets a
 * FileClickListener to open the file and a FileLongClickListener, both given the same file and
 * position.
 */
package app.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;

import java.io.File;
import java.util.ArrayList;

import callbacks.FileRemovalCallback;

public final class InstaStoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<File> files;
    public FileRemovalCallback listener;
    public LayoutInflater inflater;

    /**
     * Overwritten on every bind, so it reflects only the most recently bound cell, not any
     * particular item.
     */
    public boolean isVideo = true;

    public InstaStoryAdapter(Context context, ArrayList<File> files, FileRemovalCallback listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every later cell.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new StoryGridViewHolder(inflater.inflate(R.layout.image_item_instagram, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StoryGridViewHolder holder = (StoryGridViewHolder) viewHolder;
        File file = files.get(position);
        try {
            // The extension after the last dot; a name without one gives the whole name
            file.getName().substring(file.getName().lastIndexOf(".") + 1);
            if (file.getAbsolutePath().endsWith(".mp4") || file.getAbsolutePath().endsWith(".webm")) {
                holder.videoIcon.setVisibility(View.VISIBLE);
                isVideo = true;
            } else {
                holder.videoIcon.setVisibility(View.GONE);
                isVideo = false;
            }
            com.bumptech.glide.AppHelpers.glide(context).load(file.getPath()).into(holder.thumbnailView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Type 1 selects the open-file branch of FileClickListener, and the position is captured
        // at bind time.
        holder.itemLayout.setOnClickListener(new FileClickListener(this, file, position, 1));
        holder.itemLayout.setOnLongClickListener(new FileLongClickListener(this, file, position));
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty instead of throwing.
        return files == null ? 0 : files.size();
    }
}
