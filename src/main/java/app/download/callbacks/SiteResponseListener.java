/*
 * Parses the JSON reply of a site lookup and starts one download from it. The mode chosen at
 * construction selects the JSON path to the media URL and the file name prefix. Each mode parses
 * the reply, walks its path and passes the found URL, a timestamped name and an extension to
 * DownloadHelper.startDownload with the stored context. Mode 1 saves .mp3 and all other modes save
 * .mp4. A reply that cannot be read calls DownloadVideosMain.showFailure. On network errors the
 * mode decides between dismissProgress and showFailure.
 */
package app.download.callbacks;

import android.content.Context;

import com.androidnetworking.error.ANError;
import com.download.allvideoshamel.webservices.DownloadVideosMain;

import org.json.JSONObject;

import download.DownloadHelper;

public final class SiteResponseListener implements com.androidnetworking.interfaces.JSONObjectRequestListener {
    public final int mode;
    public final Context context;

    public SiteResponseListener(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Most modes dismiss the progress before parsing; a reply they cannot read shows the
        // failure state. Mode 3 decides after parsing.
        switch (mode) {
            // Path payload.d.v.
            case 0:
                DownloadVideosMain.dismissProgress();
                try {
                    // The reply is re-parsed from its text, so each mode works on a fresh
                    // JSONObject rather than on the object delivered by the library.
                    JSONObject j = new JSONObject(response.toString());
                    // Any missing key throws JSONException, which goes to the catch, downloads
                    // nothing and tells the user.
                    String downloadUrl = j.getJSONObject("payload").getJSONObject("d").getString("v");
                    System.out.println("wojfdjhfdjh " + downloadUrl);
                    DownloadHelper.startDownload(context, downloadUrl, "Sharechat_" + System.currentTimeMillis(), ".mp4");
                } catch (Exception e) {
                    e.printStackTrace();
                    DownloadVideosMain.showFailure();
                }
                return;
            case 1:
                DownloadVideosMain.dismissProgress();
                try {
                    JSONObject js = new JSONObject(response.toString());
                    // Takes songurl from the first entry of songlinks. An empty array throws, and
                    // the catch turns that into the failure state.
                    String str = js.getJSONArray("songlinks").getJSONObject(0).getString("songurl");
                    System.out.println("wojfdjhfdjh " + str);
                    DownloadHelper.startDownload(context, str, "Gaana_" + System.currentTimeMillis(), ".mp3");
                } catch (Exception e) {
                    e.printStackTrace();
                    DownloadVideosMain.showFailure();
                }
                return;
            case 2:
                DownloadVideosMain.dismissProgress();
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // Path item_list[0].video.play_addr.url_list[0]. String.replace then swaps
                    // every playwm for play, so .../playwm/?id=1 becomes .../play/?id=1.
                    String nowurl = json.getJSONArray("item_list").getJSONObject(0)
                            .getJSONObject("video").getJSONObject("play_addr").getJSONArray("url_list")
                            .getString(0).replace("playwm", "play");
                    System.out.println("wojfdjhfdjh " + nowurl);
                    DownloadHelper.startDownload(context, nowurl, "Douyin_" + System.currentTimeMillis(), ".mp4");
                } catch (Exception e) {
                    e.printStackTrace();
                    DownloadVideosMain.showFailure();
                }
                return;
            case 3:
                try {
                    JSONObject json = new JSONObject(response.toString());
                    String downlodurl = json.getString("download_url");
                    // Only a value containing http counts as a link, and any other text shows the
                    // failure state. Progress is closed after the download is handed off, not
                    // before parsing.
                    if (downlodurl.contains("http")) {
                        System.out.println("wojfdjhfdjh " + downlodurl);
                        DownloadHelper.startDownload(context, downlodurl, "Tiktok_" + System.currentTimeMillis(), ".mp4");
                        DownloadVideosMain.dismissProgress();
                    } else {
                        DownloadVideosMain.showFailure();
                    }
                } catch (Exception e) {
                    // Parse errors here show the failure state without printing a stack trace.
                    DownloadVideosMain.showFailure();
                }
                return;
            case 4:
                System.out.println("fjhjfhjsdfsdhf " + response);
                DownloadVideosMain.dismissProgress();
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // Reads the top-level url field directly.
                    String nowurl = json.getString("url");
                    System.out.println("wojfdjhfdjh " + nowurl);
                    DownloadHelper.startDownload(context, nowurl, "Popcornflex_" + System.currentTimeMillis(), ".mp4");
                } catch (Exception e) {
                    DownloadVideosMain.showFailure();
                    e.printStackTrace();
                }
                return;
            case 5:
                System.out.println("fjhjfhjsdfsdhf " + response);
                DownloadVideosMain.dismissProgress();
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // Takes only the HQ entry of video.src. If that entry is missing, no other
                    // quality is tried and the catch shows the failure state.
                    String nowurl = json.getJSONObject("video").getJSONObject("src").getString("HQ");
                    System.out.println("wojfdjhfdjh " + nowurl);
                    DownloadHelper.startDownload(context, nowurl, "Veoh_" + System.currentTimeMillis(), ".mp4");
                } catch (Exception e) {
                    DownloadVideosMain.showFailure();
                    e.printStackTrace();
                }
                return;
            case 6:
                System.out.println("fjhjfhjsdfsdhf " + response);
                DownloadVideosMain.dismissProgress();
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // Uses compressedVideoUrl from the first element of the payload.d array.
                    String nowurl = json.getJSONObject("payload").getJSONArray("d").getJSONObject(0).getString("compressedVideoUrl");
                    System.out.println("wojfdjhfdjh " + nowurl);
                    DownloadHelper.startDownload(context, nowurl, "Moj_" + System.currentTimeMillis(), ".mp4");
                } catch (Exception e) {
                    DownloadVideosMain.showFailure();
                    e.printStackTrace();
                }
                return;
            case 7:
                System.out.println("fjhjfhjsdfsdhf " + response);
                DownloadVideosMain.dismissProgress();
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // post_video holds only a path, which is appended to a fixed storage base URL.
                    // For example, a value of v/1.mp4 gives the base followed by v/1.mp4.
                    String nowurl = "https://bucket-fairtok.s3.ap-south-1.amazonaws.com/" + json.getString("post_video");
                    System.out.println("wojfdjhfdjh " + nowurl);
                    DownloadHelper.startDownload(context, nowurl, "Fairtok_" + System.currentTimeMillis(), ".mp4");
                } catch (Exception e) {
                    DownloadVideosMain.showFailure();
                    e.printStackTrace();
                }
                return;
            default:
                DownloadVideosMain.dismissProgress();
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // Any mode not listed above reads data.media.mp4.url.
                    String nowurl = json.getJSONObject("data").getJSONObject("media").getJSONObject("mp4").getString("url");
                    System.out.println("wojfdjhfdjh " + nowurl);
                    DownloadHelper.startDownload(context, nowurl, "Vlipsy_" + System.currentTimeMillis(), ".mp4");
                } catch (Exception e) {
                    DownloadVideosMain.showFailure();
                    e.printStackTrace();
                }
        }
    }

    @Override
    public final void onError(ANError error) {
        // On a network failure, modes 2 and 3 show the failure state and all other modes only
        // close the progress. Modes 1 and 3 also log the error message.
        switch (mode) {
            case 0:
                DownloadVideosMain.dismissProgress();
                return;
            case 1:
                System.out.println("wojfdjhfdjh error = " + error.getMessage());
                DownloadVideosMain.dismissProgress();
                return;
            case 2:
                DownloadVideosMain.showFailure();
                return;
            case 3:
                System.out.println("examplevendor wojfdjhfdjhtik yyyy " + error.getMessage());
                DownloadVideosMain.showFailure();
                return;
            case 4:
                DownloadVideosMain.dismissProgress();
                return;
            case 5:
                DownloadVideosMain.dismissProgress();
                return;
            case 6:
                DownloadVideosMain.dismissProgress();
                return;
            case 7:
                DownloadVideosMain.dismissProgress();
                return;
            default:
                DownloadVideosMain.dismissProgress();
        }
    }
}
