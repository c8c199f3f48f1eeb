package com.download.allvideoshamel.models.instawithlogin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One child of a carousel post: media type 2 is a video, any other a photo.
 */
public final class CarouselMedia {
    @SerializedName("media_type")
    private int mediaType;
    @SerializedName("image_versions2")
    private ImageVersions2 imageVersions2;
    /**
     * This is filled for video children (media type 2). For photos the key is usually absent and
     * this is null, so check the type first.
     */
    @SerializedName("video_versions")
    private List<VideoVersion> videoVersions;

    public int getMediaType() {
        return mediaType;
    }

    public ImageVersions2 getImageVersions2() {
        return imageVersions2;
    }

    public List<VideoVersion> getVideoVersions() {
        return videoVersions;
    }
}
