package androidx.emoji2.text;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.models.SongInfo;

import app.download.ui.SongViewHolder;
import app.raltabex.PlayerFragment;

/**
 * The audio tab's own small runnables (not part of AndroidX, despite the package); number picks
 * the body:
 * 0 - move the tab's seek bar to the playing song's position (posted by the seek bar thread);
 * 1 - play the row's song and turn its button into "stop" (posted 100 ms after the play click).
 */
public final class AudioTabTask implements Runnable {
    public final Object owner;
    public final Object data;
    public final TextView view;
    public final int number;

    public AudioTabTask(Object owner, Object data, TextView view, int number) {
        this.owner = owner;
        this.data = data;
        this.view = view;
        this.number = number;
    }

    @Override
    public final void run() {
        switch (number) {
            case 0: {
                PlayerFragment fragment = (PlayerFragment) owner;
                // A tick can arrive after the fragment's view is gone. A null binding means there
                // is nothing to update.
                if (fragment.binding == null) {
                    return;
                }
                // thirdView must be a SeekBar, or the cast throws.
                SeekBar seekBar = (SeekBar) fragment.binding.thirdView;
                MediaPlayer player = fragment.mediaPlayer;
                if (player == null) {
                    seekBar.setProgress(0);
                    return;
                }
                try {
                    // The max is set on every tick, so a new song's duration replaces the old one.
                    // Both values are in milliseconds.
                    seekBar.setMax(player.getDuration());
                    seekBar.setProgress(player.getCurrentPosition());
                } catch (IllegalStateException e) {
                    // The player was stopped between the check and the read; the next tick resets it.
                }
                return;
            }
            case 1: {
                PlayerFragment fragment = (PlayerFragment) owner;
                SongInfo song = (SongInfo) data;
                TextView playButton = view;
                // Each play gets a fresh player. prepare() is synchronous and blocks the running
                // thread until the URL's data is ready.
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(song.getSongUrl());
                    player.prepare();
                    player.start();
                } catch (Exception e) {
                    // A failed player is released, and the fragment's current mediaPlayer is left
                    // unchanged.
                    player.release();
                    playButton.setText(fragment.getString(R.string.play));
                    Toast.makeText(fragment.requireActivity(),
                            fragment.getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The player is stored only after start() succeeded.
                fragment.mediaPlayer = player;
                // The adapter's controller learns which URL is playing. This step is skipped when
                // there is no adapter or no controller.
                if (fragment.songAdapter != null && fragment.songAdapter.playbackController != null) {
                    fragment.songAdapter.playbackController.playingUrl = song.getSongUrl();
                }
                // Only one song plays: every other visible row goes back to "play".
                RecyclerView list = (RecyclerView) fragment.binding.secondView;
                for (int i = 0; i < list.getChildCount(); i++) {
                    RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                    // Rows are compared by identity, so the clicked row keeps "stop". Holders of
                    // any other type are skipped.
                    if (holder instanceof SongViewHolder && ((SongViewHolder) holder).playButton != playButton) {
                        ((SongViewHolder) holder).playButton.setText(fragment.getString(R.string.play));
                    }
                }
                playButton.setText(fragment.getString(R.string.stop_btn));
                // At the end of the song the row goes back to "play" and the player is freed.
                player.setOnCompletionListener(mp -> {
                    // The fragment's field is cleared only while it still holds this player, so a
                    // newer song's player stays.
                    if (fragment.mediaPlayer == mp) {
                        mp.reset();
                        mp.release();
                        fragment.mediaPlayer = null;
                    }
                    // getString needs an attached fragment; on a detached one it throws
                    // IllegalStateException.
                    if (fragment.isAdded()) {
                        playButton.setText(fragment.getString(R.string.play));
                    }
                });
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown task number " + number);
        }
    }
}
