/*
 * Handles the fragment's network replies and its search box, with a mode fixed at construction
 * choosing which request or field an instance serves. Mode 0 maps a media reply onto
 * ModelInstaWithLogin with Gson and passes each photo or video URL to DownloadHelper. Mode 1
 * parses a story list into a three-column grid. Any other mode reads the signed-in user's story
 * buckets from a nested JSON graph and hands them to showFBSTORYData. onError follows the same
 * three paths, and the search callbacks filter one of two user list adapters. The fragment's photo
 * and video URL fields act as a short-lived slot: each is set just before a download and reset to
 * an empty string right after.
 */
package app.raltabex;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.UserTrayAdapter;
import app.ui2.FragmentBinding;
import download.DownloadHelper;
import fbadapters.FbStoryAdapter;
import fbmodels.DownloadItem;
import fbmodels.FbStory;
import fbmodels.FbUserData;
import app.story.ToastUtil;

import com.androidnetworking.error.ANError;
import com.download.allvideoshamel.R;
import com.download.allvideoshamel.fragments.DownloadMainFragment;
import com.download.allvideoshamel.models.instawithlogin.CarouselMedia;
import com.download.allvideoshamel.models.instawithlogin.Item;
import com.download.allvideoshamel.models.instawithlogin.ModelInstaWithLogin;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public final class DownloadResponseHandler implements listeners.ErrorReplyListener, listeners.JsonReplyListener, SearchView.OnQueryTextListener {
    // Selects which request or search field this instance handles.
    public final int mode;
    public final DownloadMainFragment fragment;

    @Override
    public final void onResponse(JSONObject response) {
        switch (this.mode) {
            case 0: {
                // The JSON object is turned back into text so Gson can map it onto the generic
                // type supplied by ModelInstaWithLoginToken.
                String responseText = response.toString();
                String message = "myresponseis111 eeee " + responseText;
                System.out.println((Object) message);
                try {
                    Type type = new ModelInstaWithLoginToken().getType();
                    Object parsed = new Gson().fromJson(responseText, type);
                    ModelInstaWithLogin modelInstaWithLogin = (ModelInstaWithLogin) parsed;
                    // Only the first item is used. An empty items list throws here and falls into
                    // the catch, which dismisses the dialog and shows the generic error toast. The
                    // username is the prefix of every saved file name.
                    String username = modelInstaWithLogin.getItems().get(0).getUser().getUsername();
                    // Media type 8 is read through getCarouselMedia, and each child is downloaded
                    // separately. Inside it, type 2 is saved with .mp4 and every other type with
                    // .png.
                    if (modelInstaWithLogin.getItems().get(0).getMediaType() == 8) {
                        List<CarouselMedia> carouselMedia = modelInstaWithLogin.getItems().get(0).getCarouselMedia();
                        int size = carouselMedia.size();
                        for (int i = 0; i < size; i++) {
                            if (carouselMedia.get(i).getMediaType() == 2) {
                                // Only the first video version is taken. The URL is stored in the
                                // fragment, read back for the download call and then cleared, so
                                // both URL fields are empty once the loop ends.
                                this.fragment.setMyVideoUrlIs(carouselMedia.get(i).getVideoVersions().get(0).geturl());
                                DownloadHelper.download(this.fragment.myselectedActivity, this.fragment.getMyVideoUrlIs(), username + ToastUtil.getFileName(this.fragment.getMyVideoUrlIs()), ".mp4");
                                this.fragment.setMyVideoUrlIs("");
                            } else {
                                // For a non-video child the first image candidate is used.
                                // dismissMyDialogFrag runs after each such child and again after
                                // the loop, so one reply can dismiss the dialog several times.
                                this.fragment.setMyPhotoUrlIs(carouselMedia.get(i).getImageVersions2().getCandidates().get(0).geturl());
                                DownloadHelper.download(this.fragment.myselectedActivity, this.fragment.getMyPhotoUrlIs(), username + ToastUtil.getFileName(this.fragment.getMyPhotoUrlIs()), ".png");
                                this.fragment.setMyPhotoUrlIs("");
                                this.fragment.dismissMyDialogFrag();
                            }
                        }
                    } else {
                        Item item = modelInstaWithLogin.getItems().get(0);
                        if (item.getMediaType() == 2) {
                            this.fragment.setMyVideoUrlIs(item.getVideoVersions().get(0).geturl());
                            DownloadHelper.download(this.fragment.myselectedActivity, this.fragment.getMyVideoUrlIs(), username + ToastUtil.getFileName(this.fragment.getMyVideoUrlIs()), ".mp4");
                            this.fragment.setMyVideoUrlIs("");
                        } else {
                            this.fragment.setMyPhotoUrlIs(item.getImageVersions2().getCandidates().get(0).geturl());
                            DownloadHelper.download(this.fragment.myselectedActivity, this.fragment.getMyPhotoUrlIs(), username + ToastUtil.getFileName(this.fragment.getMyPhotoUrlIs()), ".png");
                            this.fragment.dismissMyDialogFrag();
                            this.fragment.setMyPhotoUrlIs("");
                        }
                    }
                    // This runs after either branch, so the dialog is also dismissed when only
                    // videos were saved.
                    this.fragment.dismissMyDialogFrag();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    String errorMessage = "myresponseis111 try exp " + e.getMessage();
                    System.out.println((Object) errorMessage);
                    this.fragment.dismissMyDialogFrag();
                    ToastUtil.showToast(this.fragment.myselectedActivity, this.fragment.getResources().getString(R.string.somthing));
                    return;
                }
            }
            case 1: {
                try {
                    Log.e("tag55", response.toString());
                    // Any parse or binding failure goes to the catch, which shows a toast instead
                    // of the grid.
                    List<FbStory> stories = FbStory.parseBulk(response.toString());
                    this.fragment.setFbstorieslist(stories);
                    FragmentActivity activity = this.fragment.myselectedActivity;
                    List<FbStory> fbstorieslist = this.fragment.getFbstorieslist();
                    this.fragment.fbstory_adapter = new FbStoryAdapter(activity, fbstorieslist);
                    FragmentBinding binding = this.fragment.binding;
                    RecyclerView recyclerView = binding.storyRecyclerView;
                    FragmentActivity activity2 = this.fragment.myselectedActivity;
                    // The grid shows three stories per row.
                    recyclerView.setLayoutManager(new GridLayoutManager(activity2, 3));
                    this.fragment.binding.storyRecyclerView.setAdapter(this.fragment.fbstory_adapter);
                    // The progress bar is hidden on both success and failure.
                    this.fragment.binding.progressBar.setVisibility(View.GONE);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    FragmentActivity activity = this.fragment.myselectedActivity;
                    ToastUtil.showToast(activity, "Failed to load stories");
                    this.fragment.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
            }
            default: {
                Log.e("tag55", response.toString());
                String responseText = response.toString();
                // userData stays null unless every lookup below succeeds. A null value skips
                // showFBSTORYData but still hides the progress bar.
                FbUserData userData = null;
                int index = 0;
                try {
                    // The reply is serialized and parsed again, giving a fresh JSONObject to walk
                    // through.
                    JSONObject json = new JSONObject(responseText);
                    // Throw if the profile fields are missing.
                    json.getJSONObject("data").getJSONObject("me").getString("name");
                    // The id is the only profile field kept, and it is compared with each story's
                    // userId below.
                    String ownId = json.getJSONObject("data").getJSONObject("me").getString("id");
                    json.getJSONObject("data").getJSONObject("me").getJSONObject("profile_picture").getString("uri");
                    List<DownloadItem> stories = DownloadItem.parseList(json.getJSONObject("data").getJSONObject("me").getJSONObject("unified_stories_buckets").getJSONArray("edges"));
                    // Leave out the signed-in user's own stories.
                    while (true) {
                        if (index >= stories.size()) {
                            break;
                        }
                        if (ownId.equals(stories.get(index).userId)) {
                            Log.e("tag2", "user story found and removed");
                            // Removing slot i shifts the next story into slot i, so index steps
                            // back and the increment below revisits that slot. Example: with [a,
                            // own, own, b] and index 1, the first own is removed and index goes 0
                            // then 1. The second own, now at 1, is removed the same way. Then b is
                            // kept, index reaches 2, which equals the size, and the loop ends.
                            stories.remove(index);
                            index--;
                        }
                        index++;
                    }
                    userData = new FbUserData(stories);
                } catch (Exception e) {
                    Log.e("tag1", new StringBuilder("error while parsing FBUserData ").append(e.getMessage()).toString());
                    e.printStackTrace();
                    userData = null;
                }
                if (userData != null) {
                    Log.e("tag1", "data succeed");
                    this.fragment.showFBSTORYData(userData);
                }
                // Hidden whether or not parsing succeeded.
                this.fragment.binding.progressBar.setVisibility(View.GONE);
                return;
            }
        }
    }

    @Override
    public final void onError(ANError anError) {
        // Mode 0 dismisses the dialog and shows the generic error toast. Mode 1 shows a
        // load-failure toast and hides the progress bar. Any other mode only logs and hides the
        // bar. These match the three onResponse paths.
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                Log.e("tag1", "data faild" + anError);
                FragmentBinding binding = this.fragment.binding;
                binding.progressBar.setVisibility(View.GONE);
                return;
            }
            FragmentActivity activity = this.fragment.myselectedActivity;
            ToastUtil.showToast(activity, "Failed to load stories");
            Log.e("tag1", "data faild" + anError);
            FragmentBinding binding = this.fragment.binding;
            binding.progressBar.setVisibility(View.GONE);
            return;
        }
        String message = "myresponseis111 exp " + anError.getMessage();
        System.out.println((Object) message);
        this.fragment.dismissMyDialogFrag();
        ToastUtil.showToast(this.fragment.myselectedActivity, this.fragment.getResources().getString(R.string.somthing));
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        switch (this.mode) {
            case 0:
                try {
                    // The adapter may not exist yet. In that case typing does nothing, but the
                    // event is still reported as handled by returning true.
                    if (this.fragment.fbuserlistadapter != null) {
                        String message = "dhsahdhashdk " + newText;
                        System.out.println((Object) message);
                        this.fragment.fbuserlistadapter.getFilter().filter(newText);
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(this.fragment.myselectedActivity, this.fragment.getString(R.string.error_occ));
                    return true;
                }
            default:
                try {
                    // Mode 0 filters fbuserlistadapter, and every other mode filters the story
                    // users adapter, with the same null guard and error toast.
                    if (this.fragment.storyUsersListAdapter != null) {
                        UserTrayAdapter userTrayAdapter = this.fragment.storyUsersListAdapter;
                        userTrayAdapter.getFilter().filter(newText);
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(this.fragment.myselectedActivity, this.fragment.getString(R.string.error_occ));
                    return true;
                }
        }
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Both branches return false, so submitting a query leaves SearchView's default handling
        // in place.
        switch (this.mode) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    public DownloadResponseHandler(DownloadMainFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
