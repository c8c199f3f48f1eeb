package app.download.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.FullImageActivity;
import com.download.allvideoshamel.activities.VideoPlayActivity;
import com.download.allvideoshamel.models.WAStoryModel;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * A WhatsApp status card's targets. Type 0 (the image) opens the status: .mp4 statuses in the video
 * player, others in the full-image screen. Type 1 (the card's row) saves a copy of it into
 * Download/AIO_Status_Saver, which the Status tab lists.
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
        // Type 1 only saves; the status is not opened.
        if (type == 1) {
            save(uri);
            return;
        }
        // A file URI is handed over as its path; other URIs (content://) as their full text.
        String location = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        Intent intent;
        // Video or picture is decided only by the URI text ending in ".mp4"; every other ending
        // opens as an image.
        if (uri.toString().endsWith(".mp4")) {
            intent = new Intent(adapter.context, VideoPlayActivity.class).putExtra("videourl", location);
        } else {
            intent = new Intent(adapter.context, FullImageActivity.class).putExtra("myimgfile", location);
        }
        adapter.context.startActivity(intent);
    }

    private void save(Uri uri) {
        // copyInputStreamToFile creates missing folders and overwrites an earlier copy with the
        // same name.
        File copy = new File(Environment.getExternalStorageDirectory(), "Download/AIO_Status_Saver/" + item.getName());
        // A URI that cannot be opened throws FileNotFoundException, an IOException, so the error
        // toast is shown.
        try (InputStream in = adapter.context.getContentResolver().openInputStream(uri)) {
            FileUtils.copyInputStreamToFile(in, copy);
            Toast.makeText(adapter.context, R.string.status_saved, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(adapter.context, R.string.error_occ, Toast.LENGTH_SHORT).show();
        }
    }
}
