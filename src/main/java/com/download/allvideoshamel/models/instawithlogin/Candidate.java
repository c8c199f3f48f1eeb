/*
 * Holds one image size as Gson reads it from a candidates entry; width and height stay 0 when the
 * reply omits them.
 */
package com.download.allvideoshamel.models.instawithlogin;

import com.google.gson.annotations.SerializedName;

/**
 * One image size of an item.
 */
public final class Candidate {
    @SerializedName("url")
    private String url;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public String geturl() {
        return url;
    }
}
