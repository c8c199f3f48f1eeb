package com.download.allvideoshamel.models;

import android.net.Uri;

/**
 * One saved status file in the status saver gallery.
 */
public final class StatusSaverGalleryModel {
    public final String title;
    public final Uri uri;
    public final String path;
    public final String filename;

    public StatusSaverGalleryModel(String title, Uri uri, String path, String filename) {
        this.title = title;
        this.uri = uri;
        this.path = path;
        this.filename = filename;
    }

    public String getTitle() {
        return title;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    /** Saved statuses that are videos end in .mp4. */
    public boolean isVideo() {
        // Case-sensitive, and only path counts: "a.MP4" gives false, a null path gives false, and
        // uri and filename are never consulted.
        return path != null && path.endsWith(".mp4");
    }
}
