/*
 * Robolectric tests of the file browser activity FileListAdapter, reached from the main menu.
 * dir() and file() build folders and files under external storage, and open() grants storage
 * access, opens the browser and taps through each segment of a path. shown() reads the list items
 * as strings, in which folders end in "/". The tests cover the storage-permission requests,
 * folders listed before files, opening a file through a content URI, pull-to-refresh with its
 * delayed spinner stop and toast, a deleted folder, back and home navigation, the file-system root
 * and the screen's own permission dialog.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.MainActivity;

import host.FromSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The file browser screen (ui.FileListAdapter), opened from the main menu through FileFragment. */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {

    private static File dir(String path) {
        File d = new File(Environment.getExternalStorageDirectory(), path);
        // mkdirs returns false for an existing folder, so an existing directory is accepted too.
        assertTrue(d.mkdirs() || d.isDirectory());
        return d;
    }

    private static File file(File parent, String name) throws Exception {
        File f = new File(parent, name);
        // createNewFile returns false when the file exists, so each test has to use fresh names.
        assertTrue(f.createNewFile());
        return f;
    }

    /** The main menu's "File browser" with storage access, then a tap on each folder of path. */
    private static FileListAdapter open(String path) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = FromSplash.main();
        FromSplash.menu(main, R.id.menu_files);
        FileListAdapter screen = FromSplash.next(main);
        for (String name : path.split("/")) {
            // Each segment is tapped at the index of its "name/" row; a missing folder gives index
            // −1.
            screen.listView.performItemClick(null, shown(screen).indexOf(name + "/"), 0);
        }
        return screen;
    }

    private static List<String> shown(FileListAdapter screen) {
        ListAdapter adapter = screen.listView.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // String.valueOf turns each item into its displayed text, so folder rows keep their
            // trailing "/".
            names.add(String.valueOf(adapter.getItem(i)));
        }
        return names;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuAsksForStorageThenListsFoldersFirstAndShowsEmptyViewForAnEmptyFolder() throws Exception {
        // Without storage access the menu shows a dialog first; its positive button makes the
        // activity request storage access.
        MainActivity main = FromSplash.main();
        FromSplash.menu(main, R.id.menu_files);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The request carries code 123 and asks only for WRITE_EXTERNAL_STORAGE.
        assertStorageRequested(main); // FragmentStoragePermissionListener

        File root = dir("browse");
        file(root, "a.txt");
        dir("browse/Zed");
        FileListAdapter screen = open("browse");
        // The folder, marked with "/", is listed before the file.
        assertEquals(Arrays.asList("Zed/", "a.txt"), shown(screen));
        assertEquals(View.GONE, screen.emptyView.getVisibility());

        // Tapping the file opens it in another app through a content:// address it may read.
        screen.listView.performItemClick(null, 1, 1);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals("content://com.download.allvideoshamel.provider/root" + new File(root, "a.txt").getCanonicalPath(), view.getDataString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Tapping the folder enters it; it is empty.
        screen.listView.performItemClick(null, 0, 0);
        // Entering a folder sets path to its absolute path and shows its empty view.
        assertEquals(new File(root, "Zed").getAbsolutePath(), screen.path);
        assertTrue(shown(screen).isEmpty());
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsThenStopsSpinnerAndToastsAfterTwoSeconds() throws Exception {
        File root = dir("refresh");
        FileListAdapter screen = open("refresh");
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        file(root, "new.mp4");

        // The refresh listener is private, so it is read by reflection and called as a swipe would
        // call it.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(screen.refreshLayout, "mListener");
        pull.onRefresh();
        // The reload happens at once, but the spinner keeps running.
        assertEquals(Arrays.asList("new.mp4"), shown(screen));
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        assertTrue(screen.refreshLayout.isRefreshing());

        // The spinner stops about 2 s later: it is still running at 1900 ms and stopped at 2100
        // ms, when the refre toast appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(screen.refreshLayout.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(screen.refreshLayout.isRefreshing());
        assertEquals(screen.getString(R.string.refre), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshOfAMissingDirectoryOrWithoutRequestDoesNothing() throws Exception {
        File root = dir("gone");
        FileListAdapter screen = open("gone");
        // With the folder deleted, neither check (one with true, one with false) starts the
        // spinner or toasts, even after 3 s.
        assertTrue(root.delete());
        new SwipeRefreshCheck(screen, true).execute();
        new SwipeRefreshCheck(screen, false).execute();
        assertFalse(screen.refreshLayout.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesUpOneDirectoryAndHomeReturnsToStart() throws Exception {
        File top = dir("nav");
        file(top, "top.txt");
        dir("nav/inner");
        FileListAdapter screen = open("nav/inner");

        screen.findViewById(R.id.fileBrowserBack).performClick();
        // Back moves path to the parent folder and reloads its listing, folder first.
        assertEquals(top.getAbsolutePath(), screen.path);
        assertEquals(Arrays.asList("inner/", "top.txt"), shown(screen));

        screen.findViewById(R.id.fileBrowserHome).performClick();
        // Home returns to the external storage root, whose listing includes the "nav/" folder.
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), screen.path);
        assertTrue(shown(screen).contains("nav/"));
    }

    @Test
    public void backAtTheTopOfTheFileSystemStaysThere() {
        dir("x");
        FileListAdapter screen = open("x");
        // Setting path to the file-system root directly shows that back cannot go higher than "/".
        screen.path = "/";
        screen.findViewById(R.id.fileBrowserBack).performClick();
        assertEquals("/", screen.path);
    }

    private static void assertStorageRequested(android.app.Activity activity) {
        // Reads the activity's most recent permission request to check its code and permission
        // list.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertEquals(Arrays.asList("android.permission.WRITE_EXTERNAL_STORAGE"), Arrays.asList(request.requestedPermissions));
    }

    @Test
    public void permissionDialogRequestsStorageAndAGrantReloads() throws Exception {
        // The screen's own dialog: storage access was taken back while it was away.
        File root = dir("perm");
        // Built directly with a path extra and without granted access, the screen shows its own
        // permission dialog.
        FileListAdapter screen = Robolectric.buildActivity(FileListAdapter.class, new Intent(RuntimeEnvironment.getApplication(),
                FileListAdapter.class).putExtra("path", root.getAbsolutePath())).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertStorageRequested(screen);

        // The file is created after the screen opens. A granted result for request 123 reloads the
        // list, so the file shows up.
        file(root, "later.jpg");
        screen.onRequestPermissionsResult(123, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(Arrays.asList("later.jpg"), shown(screen));
    }
}
