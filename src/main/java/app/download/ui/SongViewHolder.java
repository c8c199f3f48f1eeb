/*
 * Finds a song row's name, artist, delete icon and play button once, when the holder is created,
 * so each bind reuses these references.
 */
package app.download.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;

public final class SongViewHolder  extends RecyclerView.ViewHolder {
  public TextView songName;
  public ImageView deleteButton;
  public TextView artistName;
  /**
   * SongPlayClickListener compares this button's label with the stop text to choose between
   * stopping and playing.
   */
  public Button playButton;


  public SongViewHolder(View v) {
    super(v);
    songName = v.findViewById(R.id.tvSongName);
   deleteButton = v.findViewById(R.id.delte_song);
    artistName = v.findViewById(R.id.tvArtistName);
    LinearLayout linearLayout = v.findViewById(R.id.mLayout);
    playButton = v.findViewById(R.id.btnPlay);
  }
}
