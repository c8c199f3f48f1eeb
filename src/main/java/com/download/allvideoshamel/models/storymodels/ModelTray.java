package com.download.allvideoshamel.models.storymodels;

import java.util.ArrayList;

/**
 * Instagram's reels tray reply: the list of story trays.
 */
public final class ModelTray {
    /**
     * There is no SerializedName here, so the field name must stay "tray" to match the reply key.
     */
    private ArrayList<ModelUsrTray> tray;

    public ArrayList<ModelUsrTray> getTray() {
        return tray;
    }
}
