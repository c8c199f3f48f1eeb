/*
 * Holds the six views of one search result row: the row layout, rounded profile image, approved
 * and private icons, and name and detail texts. They are looked up once when the holder is created
 * so that later binds reuse them.
 */
package app.download.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout rowLayout;
    public RoundedImageView profileImage;
    public ImageView approvedIcon;
    public ImageView privateIcon;
    public TextView detailText;
    public TextView nameText;

    public SearchResultViewHolder(View itemView) {
        super(itemView);
        // Each explicit cast throws ClassCastException if the layout puts a different view type
        // under that id, and an id missing from the layout leaves its field null.
        this.rowLayout = (LinearLayout) itemView.findViewById(R.id.row_search_lay);
        this.profileImage = (RoundedImageView) itemView.findViewById(R.id.row_search_imageview);
        this.privateIcon = (ImageView) itemView.findViewById(R.id.row_search_private_imageview);
        this.nameText = (TextView) itemView.findViewById(R.id.row_search_name_textview);
        this.approvedIcon = (ImageView) itemView.findViewById(R.id.row_search_approved_imageview);
        this.detailText = (TextView) itemView.findViewById(R.id.row_search_detail_textview);
    }
}
