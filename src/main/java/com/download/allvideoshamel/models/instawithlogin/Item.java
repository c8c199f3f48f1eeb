package com.download.allvideoshamel.models.instawithlogin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One Instagram post or story item. Media type 1 is a photo, 2 a video and 8 a carousel whose
 * children are in carousel_media.
 */
public final class Item {
    @SerializedName("id")
    private String id;
    @SerializedName("media_type")
    private int mediaType;
    @SerializedName("user")
    private User user;
    /**
     * This is filled only for carousels (media type 8). Photo and video items keep their media in
     * the two fields below.
     */
    @SerializedName("carousel_media")
    private List<CarouselMedia> carouselMedia;
    @SerializedName("image_versions2")
    private ImageVersions2 imageVersions2;
    /**
     * For photo items the key is usually absent and this is null.
     */
    @SerializedName("video_versions")
    private List<VideoVersion> videoVersions;

    public String getId() {
        return id;
    }

    public int getMediaType() {
        return mediaType;
    }

    public User getUser() {
        return user;
    }

    public List<CarouselMedia> getCarouselMedia() {
        return carouselMedia;
    }

    public ImageVersions2 getImageVersions2() {
        return imageVersions2;
    }

    public List<VideoVersion> getVideoVersions() {
        return videoVersions;
    }
}
