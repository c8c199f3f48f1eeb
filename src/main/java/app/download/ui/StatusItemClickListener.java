package app.download.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.download.allvideoshamel.activities.FullImageActivity;
import com.download.allvideoshamel.activities.VideoPlayActivity;
import com.download.allvideoshamel.models.WAStoryModel;

/**
 * Opens a WhatsApp status from its card: .mp4 statuses in the video player, others in the
 * full-image screen. Type 0 is the image, type 1 the card's row; both open the status.
 */
public final class StatusItemClickListener implements View.OnClickListener {
    public final StatusSaverAdapter adapter;
    public final WAStoryModel item;
    public final int type;

    public StatusItemClickListener(StatusSaverAdapter adapter, WAStoryModel item, int type) {
        this.adapter = adapter;
        this.item = item;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        Uri uri = item.getUri();
        // A file URI is handed over as its path; other URIs (content://) as their full text.
        String location = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        Intent intent;
        if (uri.toString().endsWith(".mp4")) {
            intent = new Intent(adapter.context, VideoPlayActivity.class).putExtra("videourl", location);
        } else {
            intent = new Intent(adapter.context, FullImageActivity.class).putExtra("myimgfile", location);
        }
        adapter.context.startActivity(intent);
    }
}
