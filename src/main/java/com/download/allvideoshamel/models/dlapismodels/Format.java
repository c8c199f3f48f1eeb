package com.download.allvideoshamel.models.dlapismodels;

import com.google.gson.annotations.SerializedName;

/**
 * One format of a download-API reply: its direct URL and file extension.
 */
public final class Format {
    @SerializedName("url")
    private String url;
    @SerializedName("ext")
    private String ext;

    public Format(String url, String ext) {
        this.url = url;
        this.ext = ext;
    }

    /**
     * Unlike getEXT, this may return null when the reply has no url, so callers must check it.
     */
    public String getURL() {
        return url;
    }

    /** Never null: a missing extension reads as "", which the callers treat as ".mp4". */
    public String getEXT() {
        return ext == null ? "" : ext;
    }
}
