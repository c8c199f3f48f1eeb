/*
 * Robolectric tests of the saved-video gallery tab, the video player and the two-page gallery
 * screen. make() creates empty files in the public Downloads/InstaStory/videos folder with chosen
 * modification times, so listing order can be controlled. gallery() opens the screen through the
 * main menu, and names() reads the file names from the list adapter in display order. The tests
 * cover newest-first listing without non-videos, pull-to-refresh, reloading after a result,
 * playing a tapped file, deleting through the long-press menu, a player opened without a video,
 * and keeping the pager and navigation bar in step.
 */
package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.InstaStoryAdapter;
import app.download.ui.StoryGridViewHolder;
import app.raltabex.InstaStoryFragment;
import app.raltabex.VideoGalleryCallback;
import app.raltabex.VideoGalleryFragment;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.GalleryActivity;
import com.download.allvideoshamel.activities.MainActivity;
import com.download.allvideoshamel.activities.VideoPlayActivity;

import host.FromSplash;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The video gallery, the video player and the gallery screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoGalleryTest {

    /**
     * mkdirs is a no-op when the folder already exists, so several files can share it within one
     * test.
     */
    static File make(String name, long time) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InstaStory/videos");
        dir.mkdirs();
        File f = new File(dir, name);
        f.createNewFile();
        // Only the relative order of these millisecond times matters to the gallery's sorting.
        f.setLastModified(time);
        return f;
    }

    /** The main menu's "Saved videos and images". */
    static GalleryActivity gallery() {
        MainActivity main = FromSplash.main();
        FromSplash.menu(main, R.id.menu_gallery);
        return FromSplash.next(main);
    }

    /**
     * Reads the adapter's own files list, so the order checked is the order the list displays.
     */
    static List<String> names(VideoGalleryFragment f) {
        List<String> out = new ArrayList<>();
        for (File file : ((InstaStoryAdapter) f.binding.imageList.getAdapter()).files) out.add(file.getName());
        return out;
    }

    @Test
    public void listsVideosNewestFirstRefreshesAndReloadsAfterDeletion() throws Exception {
        // Page 0 is the video tab; with no files yet its no-result text is visible.
        VideoGalleryFragment tab = (VideoGalleryFragment) gallery().pagerAdapter.getItem(0);
        assertEquals(View.VISIBLE, tab.binding.noResultText.getVisibility());

        // By time the files go b (3 000 000), d (2 000 000), a (1 000 000). c.jpg is the newest,
        // but it is not a video and must not be listed.
        make("a.mp4", 1000_000);
        make("b.webm", 3000_000);
        make("c.jpg", 4000_000);
        File d = make("d.mp4", 2000_000);
        SwipeRefreshLayout refresh = tab.binding.refreshLayout;
        // SwipeRefreshLayout exposes no getter for its listener, so the private mListener is read
        // by reflection and called as a swipe would call it.
        refresh.setRefreshing(true);
        java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(refresh)).onRefresh();
        // Runs the work the refresh queued on the main looper before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(refresh.isRefreshing());
        assertEquals(View.GONE, tab.binding.noResultText.getVisibility());
        // The list is ordered newest first and leaves out the .jpg file.
        assertEquals(List.of("b.webm", "d.mp4", "a.mp4"), names(tab));

        d.delete();
        // The callback is built for the tab, as if the player or a delete screen returned a result
        // to it.
        VideoGalleryCallback results = new VideoGalleryCallback(tab);
        // A cancelled result neither toasts nor reloads.
        results.onActivityResult(new ActivityResult(Activity.RESULT_CANCELED, null));
        assertNull(ShadowToast.getTextOfLatestToast());
        // An OK result toasts file_del and reloads, so the deleted d.mp4 is gone from the list.
        results.onActivityResult(new ActivityResult(Activity.RESULT_OK, null));
        assertEquals(tab.getString(R.string.file_del), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("b.webm", "a.mp4"), names(tab));
    }

    @Test
    public void playerPlaysTheTappedVideoOrClosesWithoutOne() throws Exception {
        File v = make("v.mp4", 1000_000);
        GalleryActivity gallery = gallery();
        RecyclerView list = ((VideoGalleryFragment) gallery.pagerAdapter.getItem(0)).binding.imageList;
        // RecyclerView creates view holders only after measure and layout, so the list is given an
        // exact 1000×2000 px size first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        ((StoryGridViewHolder) list.findViewHolderForAdapterPosition(0)).itemLayout.performClick(); // FileClickListener 1
        // The tap started the player; FromSplash.next returns the activity it started.
        VideoPlayActivity player = FromSplash.next(gallery);
        ShadowVideoView video = shadowOf(player.videoView);
        // The player receives the tapped file's absolute path and starts playing it.
        assertEquals(v.getAbsolutePath(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Deleting the last video (long press, delete, confirm) shows the no-result text again.
        ((StoryGridViewHolder) list.findViewHolderForAdapterPosition(0)).itemLayout.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Runs queued main-thread work so the confirmation dialog exists before its positive
        // button is taken from the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(v.exists());
        // The fragment is read from the pager again, and it shows the no-result text once its only
        // video is deleted.
        assertEquals(View.VISIBLE, ((VideoGalleryFragment) gallery.pagerAdapter.getItem(0)).binding.noResultText.getVisibility());

        // With no intent extras there is no video to play, so the player finishes at once and
        // toasts somth_video_wrong.
        VideoPlayActivity empty = Robolectric.buildActivity(VideoPlayActivity.class).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals(empty.getString(R.string.somth_video_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryPagerFollowsTheNavigationBar() {
        GalleryActivity a = gallery();
        // The page titles come in the order videos, then images, matching page indexes 0 and 1.
        assertEquals(List.of(a.getString(R.string.gallery_videos), a.getString(R.string.gallery_images)), a.pagerAdapter.titles);
        assertTrue(a.pagerAdapter.getItem(1) instanceof InstaStoryFragment);
        assertEquals(2, a.binding.navigation.getMenu().size());
        // The navigation item ids are 0 and 1, the same as the page indexes. Selecting an item
        // moves the pager, and moving the pager selects the item.
        a.binding.navigation.setSelectedItemId(1);
        assertEquals(1, a.binding.viewPager.getCurrentItem());
        a.binding.viewPager.setCurrentItem(0);
        assertEquals(0, a.binding.navigation.getSelectedItemId());
    }
}
