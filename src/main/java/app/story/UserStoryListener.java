package app.story;

import com.download.allvideoshamel.models.storymodels.ModelUsrTray;

/**
 * Told when a story tray row is tapped, with its position and tray.
 */
public interface UserStoryListener {
    void onclickUserStoryListeItem(int position, ModelUsrTray tray);
}
