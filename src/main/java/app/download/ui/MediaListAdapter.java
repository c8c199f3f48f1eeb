package app.download.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.models.SongInfo;
import com.download.allvideoshamel.models.StatusSaverGalleryModel;

import java.io.File;
import java.util.ArrayList;

import app.player.PlaybackController;
import callbacks.FileRemovalCallback;
import files.FileActions;

/**
 * The list adapter of the local galleries: SongInfo items give song rows (audio tab: name, artist,
 * play/stop, delete), StatusSaverGalleryModel items give saved status cards (image, video mark,
 * repost, share, delete). The list is held by reference, so the listeners that delete rows remove
 * them from the same list the owning fragment keeps.
 */
public final class MediaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_SONG = 0;
    public static final int TYPE_STATUS = 1;

    public final Context context;
    public final ArrayList files;
    /** This adapter; the delete listeners notify row changes through it. */
    public final RecyclerView.Adapter adapter = this;
    /** Told about deleted files (the status saver gallery's listener); may be null. */
    public FileRemovalCallback removalCallback;
    /** Gives the song rows the audio tab's player; song clicks do nothing while it is null. */
    public PlaybackController playbackController;
    public RecyclerView recyclerView;
    public LayoutInflater inflater;

    public MediaListAdapter(Context context, ArrayList files) {
        this(context, files, null);
    }

    public MediaListAdapter(Context context, ArrayList files, FileRemovalCallback removalCallback) {
        this.context = context;
        this.files = files;
        this.removalCallback = removalCallback;
    }

    @Override
    public final int getItemViewType(int position) {
        // Anything that is not a SongInfo, null included, counts as a status card, and
        // onBindViewHolder then casts it to StatusSaverGalleryModel.
        return files.get(position) instanceof SongInfo ? TYPE_SONG : TYPE_STATUS;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == TYPE_SONG) {
            return new SongViewHolder(inflater.inflate(R.layout.song_row, parent, false));
        }
        return new UserViewHolder(inflater.inflate(R.layout.status_gallery_row, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SongViewHolder) {
            SongViewHolder holder = (SongViewHolder) viewHolder;
            SongInfo song = (SongInfo) files.get(position);
            holder.songName.setText(song.getSongName());
            holder.artistName.setText(song.getArtistName());
            // With no controller every row offers "play".
            boolean playing = playbackController != null && playbackController.isPlaying(song.getSongUrl());
            holder.playButton.setText(context.getString(playing ? R.string.stop_btn : R.string.play));
            // Listeners are set again on every bind, so a recycled row acts on the song it now
            // shows.
            holder.playButton.setOnClickListener(new SongPlayClickListener(this, holder, song, 0));
            // The position is taken at bind time and stays accurate only until the list changes
            // and the rows are bound again.
            holder.deleteButton.setOnClickListener(new FileClickListener(this, song, position, 0));
            return;
        }
        UserViewHolder holder = (UserViewHolder) viewHolder;
        StatusSaverGalleryModel item = (StatusSaverGalleryModel) files.get(position);
        // The card's label ("Saved status " plus its index) is read out for the image.
        holder.mainImage.setContentDescription(item.getTitle());
        holder.playButton.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        try {
            com.bumptech.glide.AppHelpers.glide(context).load(item.getPath()).into(holder.mainImage);
        } catch (Exception e) {
            // The card stays without a thumbnail; its buttons still work.
            e.printStackTrace();
        }
        // The lambdas keep the item bound here, so a recycled card acts on its current item.
        holder.repostButton.setOnClickListener(v -> sendFile(item, true));
        holder.shareButton.setOnClickListener(v -> sendFile(item, false));
        holder.deleteButton.setOnClickListener(new ItemClickListener(this, position, 0));
    }

    /**
     * Sends a saved status to another app: repost goes straight to WhatsApp, share lets the user
     * choose the app.
     */
    public final void sendFile(StatusSaverGalleryModel item, boolean repost) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(FileActions.mimeTypeOf(item.getPath()));
        send.putExtra(Intent.EXTRA_STREAM, FileActions.uriOf(context, new File(item.getPath())));
        // Lets the receiving app read the shared stream URI.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            if (repost) {
                // If WhatsApp is not installed, startActivity throws ActivityNotFoundException and
                // the toast below is shown.
                send.setPackage("com.whatsapp");
                context.startActivity(send);
            } else {
                context.startActivity(Intent.createChooser(send, context.getString(R.string.share_arr)));
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.went_shARRE), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return files == null ? 0 : files.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Cleared so that updateEmptyState does nothing while the adapter is not attached.
        this.recyclerView = null;
    }

    /** Rebinds every row after the list changed, and updates the empty state. */
    public final void refresh() {
        // Rebinding every row also renews the positions that the delete listeners keep.
        notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * Shows the screen's no-result text (the nearest R.id.noresultfound around the list) when the
     * list is empty, and hides it otherwise.
     */
    public final void updateEmptyState() {
        if (recyclerView == null) {
            return;
        }
        ViewParent parent = recyclerView.getParent();
        // Each ancestor's findViewById searches its whole subtree, so the first hit is the nearest
        // no-result view. The walk stops at the first parent that is not a ViewGroup and leaves
        // the text as it is if none was found.
        while (parent instanceof ViewGroup) {
            View noResult = ((ViewGroup) parent).findViewById(R.id.noresultfound);
            if (noResult != null) {
                noResult.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
                return;
            }
            parent = parent.getParent();
        }
    }
}
