package app.download.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import app.raltabex.PlayerFragment;
import app.player.PlaybackController;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.models.SongInfo;

/**
 * Toggles playback for one row, using the play button's label as the only record of whether that
 * row is playing.
 */
public final class SongPlayClickListener implements View.OnClickListener {
  public final MediaListAdapter adapter;
  public final SongViewHolder holder;
  public final SongInfo songInfo;

  @Override
  public final void onClick(View view) {

    // Clicks do nothing until the adapter has a playback controller.
    PlaybackController playbackController = adapter.playbackController;
    if (playbackController != null) {
      final SongViewHolder currentView = holder;
      final SongInfo song = songInfo;
      TextView playButton = currentView.playButton;
      PlayerFragment playerFragment = playbackController.playerFragment;

      // Stop the song if it is playing, otherwise start it after a short delay
      try {
        // The label is compared with the localized stop text, so the button text and the string
        // resource must stay in step. A "stop" label left without a player plays instead.
        if (playButton.getText().equals(playerFragment.getString(R.string.stop_btn))
            && playerFragment.mediaPlayer != null) {
          playerFragment.mediaPlayer.stop();
          playerFragment.mediaPlayer.reset();
          // After release the player cannot be reused, so the field is cleared and a new one must
          // be built for the next song.
          playerFragment.mediaPlayer.release();
          playerFragment.mediaPlayer = null;
          playButton.setText(playerFragment.getString(R.string.play));
        } else {
          // Any other song still playing is stopped and released first, and a play still waiting
          // for its delay is cancelled, so only one player exists at a time.
          MediaPlayer mediaPlayer = playerFragment.mediaPlayer;
          if (mediaPlayer != null) {
            mediaPlayer.stop();
            playerFragment.mediaPlayer.reset();
            playerFragment.mediaPlayer.release();
            playerFragment.mediaPlayer = null;
          }
          playerFragment.handler.removeCallbacks(playerFragment.refreshTask);
          androidx.emoji2.text.AudioTabTask playTask = playerFragment.refreshTask =
                  new androidx.emoji2.text.AudioTabTask(playerFragment, song, playButton, 1);
          // Playback starts 100 ms later on the fragment's handler, not inside the click.
          playerFragment.handler.postDelayed(playTask, 100L);
        }
      } catch (Exception e) {
        // On any failure the row falls back to showing play.
        playButton.setText(playerFragment.getString(R.string.play));
      }


    }
  }

  /**
   * The type argument is accepted but not stored.
   */
  public  SongPlayClickListener(MediaListAdapter fileListAdapter, SongViewHolder viewHolder, SongInfo info, int type) {
   adapter=fileListAdapter;
    holder=viewHolder;
    songInfo=info;
  }
}
