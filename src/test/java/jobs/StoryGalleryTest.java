/*
 * Robolectric tests of the story gallery tab in MainActivity and of FullImageActivity, using real
 * PNG files written under Downloads/InstaStory/images with chosen modification times. openTab
 * builds MainActivity, moves the pager to page 2 and finds the InstaStoryFragment. Files made
 * before openTab are listed at start; files made after it need a refresh. Rows are reached by
 * laying out the RecyclerView, and menus by a long press followed by the latest AlertDialog.
 * Shared files are checked against the app's FileProvider content URI.
 */
package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.download.ui.InstaStoryAdapter;
import app.download.ui.StoryGridViewHolder;
import app.raltabex.FragmentResultHandler;
import app.raltabex.InstaStoryFragment;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.FullImageActivity;
import com.download.allvideoshamel.activities.MainActivity;
import com.download.allvideoshamel.activities.VideoPlayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The story image gallery tab (as MainActivity shows it) and the full-image screen. */
@RunWith(RobolectricTestRunner.class)
public class StoryGalleryTest {
    private MainActivity main;
    private InstaStoryFragment tab;

    /**
     * Writes a 4x3 PNG whatever the extension, so the .mp4 and .webm files also hold image bytes;
     * time becomes the modification time that the tab sorts by.
     */
    static File make(String name, long time) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InstaStory/images");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        f.setLastModified(time);
        return f;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InstaStoryFragment) tab = (InstaStoryFragment) f;
        }
        // Drops intents started during setup, so started() returns only what the test itself
        // caused.
        shadowOf(main).clearNextStartedActivities();
    }

    /**
     * Uses the same layout step as Loopback.row, but returns the view holder at adapter position
     * i; it is null if that position is not laid out.
     */
    private StoryGridViewHolder row(int i) {
        RecyclerView rv = tab.binding.imageList;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return (StoryGridViewHolder) rv.findViewHolderForAdapterPosition(i);
    }

    private List<String> names() {
        List<String> out = new ArrayList<>();
        // The adapter's files in display order.
        for (File f : ((InstaStoryAdapter) tab.binding.imageList.getAdapter()).files) out.add(f.getName());
        return out;
    }

    /** Long-presses row i, checks the menu's labels and picks the item with the given label. */
    private void menu(int i, String pick, int... labels) {
        assertTrue(row(i).itemLayout.performLongClick()); // consumed: lifting the finger opens nothing
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int k = 0; k < labels.length; k++) assertEquals(main.getString(labels[k]), list.getAdapter().getItem(k));
        for (int k = 0; k < labels.length; k++) {
            if (main.getString(labels[k]).equals(pick)) list.performItemClick(null, k, k);
        }
        idle();
    }

    /**
     * Presses one button of the newest dialog, which in these tests is the delete confirmation.
     */
    private void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** Another app gets the file's content:// address (the app's FileProvider). */
    private static void assertShared(File f, Uri uri) throws Exception {
        // The provider maps the file under its "root" entry by canonical path, so the expected URI
        // adds getCanonicalPath, not the absolute path.
        assertEquals("content://com.download.allvideoshamel.provider/root" + f.getCanonicalPath(), String.valueOf(uri));
    }

    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void missingFolderShowsNoResultThenRefreshListsNewestFirst() throws Exception {
        openTab();
        // The folder does not exist yet, so the no-result text is shown.
        assertEquals(View.VISIBLE, tab.binding.noResultText.getVisibility());

        make("a.jpg", 1000_000);
        make("b.mp4", 3000_000);
        make("c.png", 2000_000);
        SwipeRefreshLayout refresh = tab.binding.refreshLayout;
        refresh.setRefreshing(true);
        // The refresh listener is read from SwipeRefreshLayout's private mListener by reflection
        // and called as a swipe would call it. Turning refreshing on first shows that the tab
        // turns it off.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
        idle();
        assertFalse(refresh.isRefreshing());
        // Sorted newest first by modification time: b (3000 s), then c (2000 s), then a (1000 s).
        // Only the .mp4 row shows the video icon.
        assertEquals(List.of("b.mp4", "c.png", "a.jpg"), names());
        assertEquals(View.GONE, tab.binding.noResultText.getVisibility());
        assertEquals(View.VISIBLE, row(0).videoIcon.getVisibility());
        assertEquals(View.GONE, row(1).videoIcon.getVisibility());
    }

    @Test
    public void tappingOpensImageOrVideoAndGifToasts() throws Exception {
        // The times put clip.gif.mp4 in row 0, vid in row 1 and img in row 2. An image opens
        // FullImageActivity with myimgfile, a video opens VideoPlayActivity with videourl, and the
        // .gif.mp4 starts nothing and toasts preview_not.
        File img = make("img.jpg", 1000_000);
        File vid = make("vid.webm", 2000_000);
        make("clip.gif.mp4", 3000_000);
        openTab();
        row(2).itemLayout.performClick();
        Intent i = started();
        assertEquals(FullImageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(img.getAbsolutePath(), i.getStringExtra("myimgfile"));
        row(1).itemLayout.performClick();
        i = started();
        assertEquals(VideoPlayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(vid.getAbsolutePath(), i.getStringExtra("videourl"));
        row(0).itemLayout.performClick();
        assertNull(started());
        assertEquals(main.getString(R.string.preview_not), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageMenuViewsSharesAndDeletesAfterConfirm() throws Exception {
        make("a.jpg", 1000_000);
        File b = make("b.jpg", 2000_000);
        openTab();
        // The image menu reads view, delete, share; b is the newest file, so it is row 0.
        int[] labels = {R.string.viewimage, R.string.del_arr, R.string.share_arr};
        menu(0, main.getString(R.string.viewimage), labels);
        assertEquals(b.getAbsolutePath(), started().getStringExtra("myimgfile"));

        menu(0, main.getString(R.string.share_arr), labels);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertShared(b, send.getParcelableExtra(Intent.EXTRA_STREAM));

        menu(0, main.getString(R.string.del_arr), labels);
        // The negative button keeps the file and both rows; the positive button deletes the file,
        // drops it from the list and toasts file_del.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(b.exists());
        assertEquals(2, names().size());
        menu(0, main.getString(R.string.del_arr), labels);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertFalse(b.exists());
        assertEquals(List.of("a.jpg"), names());
        assertEquals(main.getString(R.string.file_del), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoMenuWatchesSharesAndDeletes() throws Exception {
        File v = make("v.mp4", 1000_000);
        openTab();
        // A video's menu has watch in place of view, and it shares as video/mp4.
        int[] labels = {R.string.watch_arr, R.string.del_arr, R.string.share_arr};
        menu(0, main.getString(R.string.watch_arr), labels);
        assertEquals(v.getAbsolutePath(), started().getStringExtra("videourl"));
        menu(0, main.getString(R.string.share_arr), labels);
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        assertShared(v, send.getParcelableExtra(Intent.EXTRA_STREAM));
        menu(0, main.getString(R.string.del_arr), labels);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertFalse(v.exists());
        // Deleting the only file empties the adapter and shows the no-result text; refreshing the
        // folder, which now exists but is empty, keeps the text shown.
        assertEquals(0, tab.binding.imageList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.binding.noResultText.getVisibility());
        new FragmentResultHandler(tab).onRefresh(); // the folder is there, but empty
        assertEquals(View.VISIBLE, tab.binding.noResultText.getVisibility());
    }

    @Test
    public void resultsToastDeletionOpenFileOrToastError() throws Exception {
        File a = make("a.jpg", 1000_000);
        openTab();
        FragmentResultHandler results = new FragmentResultHandler(tab);
        // A cancelled result toasts nothing, while RESULT_OK toasts file_del.
        results.onActivityResult(new ActivityResult(Activity.RESULT_CANCELED, null));
        assertNull(ShadowToast.getTextOfLatestToast());
        results.onActivityResult(new ActivityResult(Activity.RESULT_OK, null));
        assertEquals(main.getString(R.string.file_del), ShadowToast.getTextOfLatestToast());
        // onComplete with a path starts ACTION_VIEW on its content URI and grants read permission;
        // a null path toasts error_occ instead.
        results.onComplete(a.getAbsolutePath());
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertShared(a, view.getData());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        results.onComplete(null);
        assertEquals(main.getString(R.string.error_occ), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullImageShowsTheFileBackClosesAndFailedLoadToasts() throws Exception {
        File p = make("p.png", 1000_000);
        // Builds two activities: one on the real file and one on a path that does not exist.
        FullImageActivity shown = Robolectric.buildActivity(FullImageActivity.class,
                new Intent().putExtra("myimgfile", p.getAbsolutePath())).setup().get();
        FullImageActivity failed = Robolectric.buildActivity(FullImageActivity.class,
                new Intent().putExtra("myimgfile", p.getAbsolutePath() + ".missing")).setup().get();
        // Loading is asynchronous, so the loop idles up to 100 times, 50 ms apart, until shown has
        // a drawable and the failed load has toasted.
        for (int k = 0; k < 100 && (shown.binding.imageViewFullScreen.getDrawable() == null
                || ShadowToast.getTextOfLatestToast() == null); k++) {
            Thread.sleep(50);
            idle();
        }
        // The width of 4 comes from make's 4x3 bitmap. The toast comes from the failed activity,
        // and the back button finishes the shown one.
        assertEquals(4, ((BitmapDrawable) shown.binding.imageViewFullScreen.getDrawable()).getBitmap().getWidth());
        assertEquals("Cant get image", ShadowToast.getTextOfLatestToast());
        shown.binding.backButton.performClick();
        assertTrue(shown.isFinishing());
    }
}
