/*
 * Holds the main image, name text, clickable layout and play button of one status card, looked up
 * once when the holder is created. StatusSaverAdapter reads these fields on each bind, and the
 * explicit casts throw if the layout ids name different view types.
 */
package app.download.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;

public final class StatusViewHolder extends RecyclerView.ViewHolder {
    public ImageView mainImage;
    public TextView nameText;
    public LinearLayout clickLayout;
    public ImageView playButton;

    public StatusViewHolder(View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.profileUserName);
        mainImage = (ImageView) itemView.findViewById(R.id.mainImageView);
        playButton = (ImageView) itemView.findViewById(R.id.playButtonImage);
        clickLayout = (LinearLayout) itemView.findViewById(R.id.linlayoutclick);

    }
}
