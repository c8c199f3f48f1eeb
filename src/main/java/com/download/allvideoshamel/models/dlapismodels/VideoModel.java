package com.download.allvideoshamel.models.dlapismodels;

import com.google.gson.annotations.SerializedName;

/**
 * One stream of a resolved video (e.g. a Dailymotion quality): its label and direct URL.
 */
public final class VideoModel {
    @SerializedName("quality")
    private String quality;
    @SerializedName("url")
    private String url;

    /**
     * Gson fills the fields through the serialized names; this constructor builds a stream in
     * code.
     */
    public VideoModel(String quality, String url) {
        this.quality = quality;
        this.url = url;
    }

    public String getQuality() {
        return quality;
    }

    public String getUrl() {
        return url;
    }
}
