package app.download.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.download.allvideoshamel.activities.FullImageActivity;
import com.download.allvideoshamel.activities.VideoPlayActivity;
import com.download.allvideoshamel.models.bulkdownloader.EdgeInfo;

import download.DownloadHelper;

/**
 * Clicks on a profile media item: kind 0 views it (a video in the player, a picture full screen),
 * kind 1 downloads it (".mp4" for a video, ".jpg" for a picture).
 */
public final class ProfileMediaClickListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final EdgeInfo item;
    public final int kind;

    public ProfileMediaClickListener(StoryAdapter adapter, EdgeInfo item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Any kind other than 0 downloads.
        switch (kind) {
            case 0:
                view(adapter.context, item);
                break;
            default:
                download(adapter.context, item);
                break;
        }
    }

    /** Opens the item: the video's address in VideoPlayActivity, the picture in FullImageActivity. */
    public static void view(Context context, EdgeInfo item) {
        EdgeInfo.Node node = item.getNode();
        // A video without an address falls back to its picture, the same way in view and download.
        if (node.getIs_video() && node.getVideo_url() != null) {
            context.startActivity(new Intent(context, VideoPlayActivity.class)
                    .putExtra("videourl", node.getVideo_url()));
        } else {
            // display_url is preferred and thumbnail_src is used when it is null; if both are
            // null, null is passed on.
            String image = node.getDisplay_url() != null ? node.getDisplay_url() : node.getThumbnail_src();
            context.startActivity(new Intent(context, FullImageActivity.class).putExtra("myimgfile", image));
        }
    }

    /** Enqueues the item's video (".mp4") or full picture (".jpg") as Instagram_<id>_<time>. */
    public static void download(Context context, EdgeInfo item) {
        EdgeInfo.Node node = item.getNode();
        // The shortcode is used, or the id when it is null. The millisecond time keeps repeated
        // downloads of one item apart, e.g. Instagram_<shortcode>_<millis>.
        String name = "Instagram_" + (node.getShortcode() != null ? node.getShortcode() : node.getId())
                + "_" + System.currentTimeMillis();
        if (node.getIs_video() && node.getVideo_url() != null) {
            DownloadHelper.startDownload(context, node.getVideo_url(), name, ".mp4");
        } else {
            String image = node.getDisplay_url() != null ? node.getDisplay_url() : node.getThumbnail_src();
            DownloadHelper.startDownload(context, image, name, ".jpg");
        }
    }
}
