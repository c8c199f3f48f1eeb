package fbmodels;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One Facebook story: its preview image and, for a video, its HD and SD addresses.
 */
public final class FbStory {
    public String id;
    public String imageUrl;
    public String hdUrl;
    public String sdUrl;
    public boolean isVideo;

    /** The address to save: HD, else SD for a video; the image for a photo. */
    public String getDownloadUrl() {
        if (isVideo) {
            // A null or empty HD address falls back to SD, which can itself be "" when no video
            // address was found.
            return hdUrl != null && !hdUrl.isEmpty() ? hdUrl : sdUrl;
        }
        return imageUrl;
    }

    /**
     * Reads data.bucket.unified_stories.edges: each node's first attachment's media is a "Photo"
     * (image.uri) or a "Video" (browser_native_hd_url, browser_native_sd_url or playable_url, and
     * previewImage.uri). Nodes without attachments are skipped; a missing bucket throws.
     */
    public static List<FbStory> parseBulk(String json) throws JSONException {
        JSONArray edges = new JSONObject(json).getJSONObject("data").getJSONObject("bucket")
                .getJSONObject("unified_stories").getJSONArray("edges");
        List<FbStory> stories = new ArrayList<>();
        for (int i = 0; i < edges.length(); i++) {
            JSONObject node = edges.getJSONObject(i).getJSONObject("node");
            JSONArray attachments = node.optJSONArray("attachments");
            if (attachments == null || attachments.length() == 0) {
                continue;
            }
            // Only the first attachment is read. A missing media object throws and aborts the
            // whole parse.
            JSONObject media = attachments.getJSONObject(0).getJSONObject("media");
            FbStory story = new FbStory();
            story.id = node.optString("id", "");
            // optString gives "" for a missing __typename, so anything not exactly "Video" counts
            // as a photo.
            story.isVideo = "Video".equals(media.optString("__typename"));
            JSONObject image = media.optJSONObject("image");
            if (image == null) {
                // A photo carries image and a video carries previewImage; either one supplies the
                // preview.
                image = media.optJSONObject("previewImage");
            }
            story.imageUrl = image == null ? "" : image.optString("uri", "");
            if (story.isVideo) {
                story.hdUrl = media.optString("browser_native_hd_url", "");
                // The optString default applies only when the key is absent. An SD key present
                // with "" is caught by the check below, which falls back to playable_url.
                story.sdUrl = media.optString("browser_native_sd_url", media.optString("playable_url", ""));
                if (story.sdUrl.isEmpty()) {
                    story.sdUrl = media.optString("playable_url", "");
                }
            }
            stories.add(story);
        }
        return stories;
    }
}
