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
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.download.allvideoshamel.R;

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

/** Issue 9: the file browser screen (ui.FileListAdapter) and its fragment. */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {

    private static File dir(String path) {
        File d = new File(Environment.getExternalStorageDirectory(), path);
        assertTrue(d.mkdirs() || d.isDirectory());
        return d;
    }

    private static File file(File parent, String name) throws Exception {
        File f = new File(parent, name);
        assertTrue(f.createNewFile());
        return f;
    }

    private static FileListAdapter open(File start) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileListAdapter.class)
                .putExtra("path", start.getAbsolutePath());
        return Robolectric.buildActivity(FileListAdapter.class, intent).setup().get();
    }

    private static List<String> shown(FileListAdapter screen) {
        ListAdapter adapter = screen.listView.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(String.valueOf(adapter.getItem(i)));
        }
        return names;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheDirectoryFoldersFirstAndShowsEmptyViewForAnEmptyFolder() throws Exception {
        File root = dir("browse");
        file(root, "a.txt");
        dir("browse/Zed");
        FileListAdapter screen = open(root);
        assertEquals(Arrays.asList("Zed/", "a.txt"), shown(screen));
        assertEquals(View.GONE, screen.emptyView.getVisibility());

        // Tapping the file opens it in another app through a content:// address it may read.
        screen.listView.performItemClick(null, 1, 1);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals("content://com.download.allvideoshamel.provider/root" + new File(root, "a.txt").getCanonicalPath(), view.getDataString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Tapping the folder enters it; it is empty.
        screen.listView.performItemClick(null, 0, 0);
        assertEquals(new File(root, "Zed").getAbsolutePath(), screen.path);
        assertTrue(shown(screen).isEmpty());
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsThenStopsSpinnerAndToastsAfterTwoSeconds() throws Exception {
        File root = dir("refresh");
        FileListAdapter screen = open(root);
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        file(root, "new.mp4");

        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(screen.refreshLayout, "mListener");
        pull.onRefresh();
        assertEquals(Arrays.asList("new.mp4"), shown(screen));
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        assertTrue(screen.refreshLayout.isRefreshing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(screen.refreshLayout.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(screen.refreshLayout.isRefreshing());
        assertEquals(screen.getString(R.string.refre), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshOfAMissingDirectoryOrWithoutRequestDoesNothing() throws Exception {
        File root = dir("gone");
        FileListAdapter screen = open(root);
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
        File start = dir("nav/inner");
        FileListAdapter screen = open(start);

        screen.findViewById(R.id.fileBrowserBack).performClick();
        assertEquals(top.getAbsolutePath(), screen.path);
        assertEquals(Arrays.asList("inner/", "top.txt"), shown(screen));

        screen.findViewById(R.id.fileBrowserHome).performClick();
        assertEquals(start.getAbsolutePath(), screen.path);
        assertTrue(shown(screen).isEmpty());
    }

    @Test
    public void backAtTheTopOfTheFileSystemStaysThere() {
        FileListAdapter screen = open(dir("x"));
        screen.path = "/";
        screen.findViewById(R.id.fileBrowserBack).performClick();
        assertEquals("/", screen.path);
    }

    private static void assertStorageRequested(android.app.Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertEquals(Arrays.asList("android.permission.WRITE_EXTERNAL_STORAGE"), Arrays.asList(request.requestedPermissions));
    }

    @Test
    public void permissionDialogRequestsStorageAndAGrantReloads() throws Exception {
        File root = dir("perm");
        FileListAdapter screen = open(root);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertStorageRequested(screen);

        file(root, "later.jpg");
        screen.onRequestPermissionsResult(123, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(Arrays.asList("later.jpg"), shown(screen));
    }

    @Test
    public void fragmentPermissionDialogRequestsStorage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FileFragment()).commitNow();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertStorageRequested(host);
    }
}
