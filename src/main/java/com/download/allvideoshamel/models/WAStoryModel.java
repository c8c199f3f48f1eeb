package com.download.allvideoshamel.models;

import android.net.Uri;

/**
 * One WhatsApp status: its name and the URI it is read from.
 */
public final class WAStoryModel {
    public final String name;
    public final Uri uri;

    /**
     * Both are stored as given and never change; a null uri stays null.
     */
    public WAStoryModel(String name, Uri uri) {
        this.name = name;
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return uri;
    }
}
