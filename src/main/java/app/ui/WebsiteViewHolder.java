/*
 * Row holder for a list of websites that looks up the thumbnail, title and status icon views once,
 * when the row view is created, so that binding code can reuse them.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;

public final class WebsiteViewHolder extends RecyclerView.ViewHolder{

     public final ImageView thumbnail;
     public final TextView title;
     public final ImageView statusIcon;

    public WebsiteViewHolder(View itemView) {
        super(itemView);

        //Initialize Views for this Class
        thumbnail = itemView.findViewById(R.id.img_RecDisplayAllWebsites);
        title = itemView.findViewById(R.id.txtview_RecDisplayAllWebsites);
        // findViewById returns null when the layout lacks the id, so a row layout missing any of
        // these three ids leaves that field null.
        statusIcon = itemView.findViewById(R.id.statusimg);
    }
}
