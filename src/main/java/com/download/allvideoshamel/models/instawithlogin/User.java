/*
 * Holds the owner fields Gson reads from an item's user object. Because pk is declared as text,
 * Gson stores a numeric pk as its digits, and nothing here parses it.
 */
package com.download.allvideoshamel.models.instawithlogin;

import com.google.gson.annotations.SerializedName;

/**
 * Owner of an Instagram item.
 */
public final class User {
    @SerializedName("pk")
    private String pk;
    @SerializedName("username")
    private String username;
    @SerializedName("full_name")
    private String fullName;

    public String getPk() {
        return pk;
    }

    public String getUsername() {
        return username;
    }

    public String getFullName() {
        return fullName;
    }
}
