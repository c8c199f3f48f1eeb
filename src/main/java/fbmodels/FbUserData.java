package fbmodels;

import java.util.ArrayList;
import java.util.List;

/**
 * The Facebook users with stories, as shown in the Home tab's story list.
 */
public final class FbUserData {
    public final ArrayList<DownloadItem> stories;

    public FbUserData(List<DownloadItem> stories) {
        // Copies the list, so later changes to the caller's list do not reach stories. A null
        // argument throws NullPointerException.
        this.stories = new ArrayList<>(stories);
    }

    public ArrayList<DownloadItem> getStories() {
        return stories;
    }
}
