package com.download.allvideoshamel.models.instawithlogin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The image sizes of an item, largest first.
 */
public final class ImageVersions2 {
    /**
     * The first candidate is the largest size. The list is null when the key is absent.
     */
    @SerializedName("candidates")
    private List<Candidate> candidates;

    public List<Candidate> getCandidates() {
        return candidates;
    }
}
