/*
 * Handles taps on rows of two adapters. For type 0 it asks for confirmation with a yes/no dialog
 * showing the are_sure_del text, and it gives both buttons one ActionDialogClickListener holding
 * the same adapter, item and position, so the answer is acted on there. For any other type it
 * opens the tapped file: a path ending in .mp4 or .webm goes to VideoPlayActivity under the
 * "videourl" extra, and any other path goes to FullImageActivity under "myimgfile". If starting
 * the image screen throws, a toast appears and the error is logged.
 */
package app.download.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.FullImageActivity;
import com.download.allvideoshamel.activities.VideoPlayActivity;
import com.download.allvideoshamel.models.SongInfo;

import java.io.File;

import app.dialog.AlertDialogBuilder;
import app.story.ToastUtil;

/**
 * One click listener shared by two adapters. Type 0 expects a MediaListAdapter and a SongInfo,
 * and any other type expects an InstaStoryAdapter and a File; a mismatch throws
 * ClassCastException.
 */
public final class FileClickListener implements View.OnClickListener {
    public final int type;
    public final androidx.recyclerview.widget.RecyclerView.Adapter owner;
    public final Object data;
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                MediaListAdapter host = (MediaListAdapter) this.owner;
                SongInfo info = (SongInfo) this.data;
                int position = this.position;
                // A single listener instance serves both the yes and no buttons.
                ActionDialogClickListener dialogListener = new ActionDialogClickListener(host, info, position, 0);
                AlertDialogBuilder builder = new AlertDialogBuilder(host.context);
                String message = host.context.getString(R.string.are_sure_del);
                builder.params.message = message;
                builder.setPositiveButton(host.context.getString(R.string.yes), dialogListener);
                builder.setNegativeButton(host.context.getString(R.string.btn_no), dialogListener);
                builder.show();
                return;
            }
            default: {
                InstaStoryAdapter adapter = (InstaStoryAdapter) this.owner;
                File file = (File) this.data;
                int position = this.position;

                // Decided by this file's own extension, as the grid's video mark is.
                if (file.getAbsolutePath().endsWith(".mp4") || file.getAbsolutePath().endsWith(".webm")) {
                    // A video path with ".gif" anywhere in it, for example "clip.gif.mp4", is not
                    // played; a toast says no preview is available instead.
                    if (!file.getAbsolutePath().contains(".gif")) {
                        adapter.context.startActivity(new Intent(adapter.context, VideoPlayActivity.class).putExtra("videourl", file.getAbsolutePath()));
                    } else {
                        Context context = adapter.context;
                        ToastUtil.show(context, context.getString(R.string.preview_not));
                    }
                } else {
                    try {
                        Intent intent = new Intent(adapter.context, FullImageActivity.class);
                        // The path is read again from adapter.files at the position captured at
                        // bind time, not from the file field, so it reflects the list as it stands
                        // when tapped; an index past the end throws, and the catch below turns
                        // that into a toast.
                        intent.putExtra("myimgfile", adapter.files.get(position).getAbsolutePath());
                        adapter.context.startActivity(intent);
                    } catch (Exception e) {
                        Context context = adapter.context;
                        ToastUtil.show(context, context.getResources().getString(R.string.somth_video_wrong));
                        Log.e("Errorisnewis", e.getMessage());
                    }
                }
                return;
            }
        }
    }

    public FileClickListener(androidx.recyclerview.widget.RecyclerView.Adapter adapter, Object data, int position, int type) {
        this.type = type;
        this.owner = adapter;
        this.data = data;
        this.position = position;
    }
}
