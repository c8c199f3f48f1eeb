package com.download.allvideoshamel.models.bulkdownloader;

import com.google.gson.annotations.SerializedName;

/**
 * One account found by the Instagram user search (users[].user of the topsearch reply).
 */
public final class UserUser {
    /** The account's numeric id; Gson reads a number or a string here as text. */
    public String pk;
    public String username;
    @SerializedName("full_name")
    public String fullName;
    public String profile_pic_url;
    /**
     * Absent booleans stay false, so a reply without them reads as unverified and public.
     */
    public boolean is_verified;
    public boolean is_private;
}
