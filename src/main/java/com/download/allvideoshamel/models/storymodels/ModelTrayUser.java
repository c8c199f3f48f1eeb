/*
 * Holds a story tray's user or owner, filled by Gson from fields named exactly as the reply's
 * keys. It is Serializable, as ModelUsrTray needs to serialize its fields of this type.
 */
package com.download.allvideoshamel.models.storymodels;

import java.io.Serializable;

/**
 * User (or owner) of a story tray.
 */
public final class ModelTrayUser implements Serializable {
    private String pk;
    private String username;
    private String full_name;
    private String profile_pic_url;

    public String getPk() {
        return pk;
    }

    public String getUsername() {
        return username;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }
}
