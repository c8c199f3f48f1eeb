package fbmodels;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One Facebook story bucket: its id and the user who owns it (id, name, picture).
 */
public final class DownloadItem {
    public String bucketId;
    public String userId;
    public String name;
    public String profilePicUrl;

    /**
     * Reads the edges of data.me.unified_stories_buckets: each edge's node holds the bucket id and
     * story_bucket_owner {id, name, profile_picture {uri}}. A missing name or picture gives "".
     */
    public static List<DownloadItem> parseList(JSONArray edges) throws JSONException {
        // An empty edges array gives an empty list.
        List<DownloadItem> list = new ArrayList<>();
        for (int i = 0; i < edges.length(); i++) {
            // A missing node or owner throws JSONException and aborts the whole list instead of
            // skipping the edge.
            JSONObject node = edges.getJSONObject(i).getJSONObject("node");
            JSONObject owner = node.getJSONObject("story_bucket_owner");
            DownloadItem item = new DownloadItem();
            // Both ids are required: getString throws when either is absent.
            item.bucketId = node.getString("id");
            item.userId = owner.getString("id");
            item.name = owner.optString("name", "");
            JSONObject picture = owner.optJSONObject("profile_picture");
            item.profilePicUrl = picture == null ? "" : picture.optString("uri", "");
            list.add(item);
        }
        return list;
    }
}
