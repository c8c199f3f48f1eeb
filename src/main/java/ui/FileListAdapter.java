package ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.download.allvideoshamel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.base.BaseActivity;
import files.FileActions;

/**
 * The file browser screen: lists the current directory, folders first; tapping a folder enters it,
 * tapping a file opens it. Up/home buttons, pull-to-refresh and a storage permission dialog. The
 * start directory comes in the "path" extra (external storage when absent).
 */
public class FileListAdapter extends BaseActivity {
    public static final String EXTRA_PATH = "path";
    public static final int PERMISSION_REQUEST_CODE = 123;

    public Activity context;
    /** The directory on screen. */
    public String path = "";
    /** The directory the screen started in, where the home button returns. */
    public String startPath = "";
    /** When false only folders are listed. */
    public boolean showFiles = true;

    public View emptyView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout;
    public ListView listView;
    public TextView pathView;
    public final ArrayList<File> entries = new ArrayList<>();
    public ArrayAdapter<String> listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_file_browser);
        emptyView = findViewById(R.id.fileBrowserEmpty);
        progressBar = findViewById(R.id.fileBrowserProgress);
        refreshLayout = findViewById(R.id.fileBrowserRefresh);
        listView = findViewById(R.id.fileBrowserList);
        pathView = findViewById(R.id.fileBrowserPath);

        String start = getIntent().getStringExtra(EXTRA_PATH);
        if (start == null) {
            start = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        startPath = start;
        path = start;

        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(listAdapter);
        // Rows are built by reload from entries in the same order, so the click position indexes
        // entries directly.
        listView.setOnItemClickListener((parent, view, position, id) -> openEntry(entries.get(position)));
        findViewById(R.id.fileBrowserBack).setOnClickListener(new ButtonClickListener(this, 0));
        findViewById(R.id.fileBrowserHome).setOnClickListener(new ButtonClickListener(this, 1));
        refreshLayout.setOnRefreshListener(() -> new SwipeRefreshCheck(this, true).execute());

        // The dialog does not block: reload still runs, and without the permission the listing may
        // come up empty until a grant triggers a refresh.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog();
        }
        reload();
    }

    /** Asks for storage access; the Allow button requests the permission. */
    public final AlertDialog showPermissionDialog() {
        return new AlertDialog.Builder(this)
                .setTitle(R.string.gallery_permission_title)
                .setMessage(R.string.gallery_permission_message)
                .setPositiveButton(R.string.gallery_allow, new StoragePermissionListener(this, 0))
                .setNegativeButton(R.string.cancel_option, null)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is interrupted, so check its length before
        // reading the first result. A denial leaves the list as it is.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new Handler(Looper.getMainLooper()).post(new DelayedRefreshTask(this, 1));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Files may have changed while another app was in front.
        new Handler(Looper.getMainLooper()).post(new DelayedRefreshTask(this, 0));
    }

    /** The directory on screen, or null when path does not name a directory. */
    public final File getCurrentDir() {
        File dir = new File(path);
        // A plain file or a missing path gives null, which getFileList and reload show as the
        // empty view.
        return dir.isDirectory() ? dir : null;
    }

    /**
     * The entries of the current directory, folders first and then by name, or null when the
     * directory is missing, unreadable or empty.
     */
    public final File[] getFileList() {
        File dir = getCurrentDir();
        if (dir == null) {
            return null;
        }
        // listFiles gives null on an I/O error or an unreadable directory; that case and an empty
        // folder both return null below.
        File[] list = showFiles ? dir.listFiles() : dir.listFiles(File::isDirectory);
        if (list == null || list.length == 0) {
            return null;
        }
        // false sorts before true, so directories come first. Names compare lower-cased, so
        // "Apple", "banana" and "Cherry" stay in that order whatever their case.
        Arrays.sort(list, Comparator.comparing((File f) -> !f.isDirectory())
                .thenComparing(f -> f.getName().toLowerCase()));
        return list;
    }

    /** Lists the current directory again. */
    public final void reload() {
        progressBar.setVisibility(View.VISIBLE);
        // Cleared first, so a failed listing shows an empty screen rather than the previous
        // directory's entries.
        entries.clear();
        File[] list = getFileList();
        if (list != null) {
            entries.addAll(Arrays.asList(list));
        }
        ArrayList<String> names = new ArrayList<>();
        for (File f : entries) {
            // The trailing "/" is the only mark that tells a folder from a file in the list.
            names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
        }
        listAdapter.clear();
        listAdapter.addAll(names);
        listAdapter.notifyDataSetChanged();
        pathView.setText(path);
        // Missing, unreadable and empty directories all show the same empty view.
        emptyView.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /** Enters a folder, or opens a file in another app. */
    public final void openEntry(File entry) {
        if (entry.isDirectory()) {
            path = entry.getAbsolutePath();
            reload();
        } else {
            FileActions.open(this, entry.getAbsolutePath(), false);
        }
    }

    /** Up one directory; nothing happens at the top of the file system. */
    public static void onBackClicked(FileListAdapter activity) {
        // Up is not held to startPath and can go above it. For example, "/storage/x" gives
        // "/storage"; "/" has no parent and gives null.
        File parent = new File(activity.path).getParentFile();
        if (parent != null) {
            activity.path = parent.getAbsolutePath();
            activity.reload();
        }
    }

    /** Back to the directory the screen started in. */
    public static void onHomeClicked(FileListAdapter activity) {
        // Resets path only; the list is rebuilt from disk by reload.
        activity.path = activity.startPath;
        activity.reload();
    }
}
