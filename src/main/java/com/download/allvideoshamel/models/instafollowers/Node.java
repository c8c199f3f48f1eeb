/*
 * Holds one account of a followers or following page as Gson reads it. Each field is bound to its
 * snake_case key by @SerializedName, so a Java field can be renamed safely, but changing an
 * annotation stops that key from being read.
 */
package com.download.allvideoshamel.models.instafollowers;

import com.google.gson.annotations.SerializedName;

/**
 * One account in an Instagram followers or following page (edges[].node of the graphql reply).
 */
public final class Node {
    @SerializedName("id")
    private String id;
    @SerializedName("username")
    private String username;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("profile_pic_url")
    private String profilePicURL;
    /**
     * Both flags read false when the reply leaves the key out, because Gson keeps the field's
     * default.
     */
    @SerializedName("is_verified")
    private boolean isVerified;
    @SerializedName("is_private")
    private boolean isPrivate;

    public String getID() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getFullName() {
        return fullName;
    }

    public String getProfilePicURL() {
        return profilePicURL;
    }

    public boolean getIsVerified() {
        return isVerified;
    }

    public boolean getIsPrivate() {
        return isPrivate;
    }
}
