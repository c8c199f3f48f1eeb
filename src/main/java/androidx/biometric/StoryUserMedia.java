package androidx.biometric;

import java.util.ArrayList;
import java.util.List;

import models.DownloadItem;

/**
 * The media of one story user for the "Download all" button: the user name used as file-name
 * prefix and the media list.
 */
public final class StoryUserMedia {
    public final String username;
    public final List<DownloadItem> items;

    public StoryUserMedia(String username, List<DownloadItem> items) {
        this.username = username;
        // The list is copied, so later changes to the caller's list do not reach "Download all". A
        // null list throws.
        this.items = new ArrayList<>(items);
    }
}
