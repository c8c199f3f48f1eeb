package com.download.allvideoshamel.models.dlapismodels;

import com.google.gson.annotations.SerializedName;

/**
 * One video of a download-API reply: its direct URL, file extension (e.g. "mp4", "webm", "gif")
 * and title.
 */
public final class Video {
    @SerializedName("url")
    private String url;
    @SerializedName("ext")
    private String ext;
    @SerializedName("title")
    private String title;

    public Video(String url, String ext, String title) {
        this.url = url;
        this.ext = ext;
        this.title = title;
    }

    public String getURL() {
        return url;
    }

    /** Never null: a missing extension reads as "", which the callers treat as ".mp4". */
    public String getEXT() {
        return ext == null ? "" : ext;
    }

    /**
     * This may be null, since unlike getEXT there is no fallback for title or URL.
     */
    public String getTitle() {
        return title;
    }
}
