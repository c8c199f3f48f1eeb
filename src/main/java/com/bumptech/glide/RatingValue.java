package com.bumptech.glide;

/**
 * The app's own holder of the rating dialog's value (not part of the Glide library, despite the
 * package).
 */
public final class RatingValue {

    /**
     * Stars the user last picked in the rating dialog; 0 until one is picked.
     */
    public static float stars;

    private RatingValue() {
    }
}
