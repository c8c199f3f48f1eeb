package com.download.allvideoshamel.models.storymodels;

import java.io.Serializable;

/**
 * One story tray of Instagram's reels tray reply: the tray id (the reel id), how many media it
 * holds, and its user (owner is filled instead for some trays).
 */
public final class ModelUsrTray implements Serializable {
    private String id;
    private int media_count;
    /**
     * Some trays fill owner instead of user, so read user and fall back to owner when user is
     * null.
     */
    private ModelTrayUser user;
    private ModelTrayUser owner;

    public String getId() {
        return id;
    }

    public int getMedia_count() {
        return media_count;
    }

    public ModelTrayUser getUser() {
        return user;
    }

    public ModelTrayUser getOwner() {
        return owner;
    }
}
