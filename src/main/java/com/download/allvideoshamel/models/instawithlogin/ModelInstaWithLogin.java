package com.download.allvideoshamel.models.instawithlogin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of Instagram's signed-in media request: the post's items (one per post).
 */
public final class ModelInstaWithLogin {
    /**
     * Holds one item per requested post. It is null when the reply has no items key.
     */
    @SerializedName("items")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
