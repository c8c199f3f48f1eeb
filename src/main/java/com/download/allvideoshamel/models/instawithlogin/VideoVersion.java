/*
 * Holds one video_versions entry as Gson reads it; type stays 0 when the key is absent.
 */
package com.download.allvideoshamel.models.instawithlogin;

import com.google.gson.annotations.SerializedName;

/**
 * One video size of an item.
 */
public final class VideoVersion {
    @SerializedName("url")
    private String url;
    @SerializedName("type")
    private int type;

    public String geturl() {
        return url;
    }
}
