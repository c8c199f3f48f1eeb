package ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.download.allvideoshamel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import files.FileActions;

/**
 * The file browser as a fragment: lists one directory (the "path" argument, external storage when
 * absent), folders first; tapping a folder opens it in the file browser screen, tapping a file
 * opens it. Without storage access it first asks for the permission.
 */
public class FileFragment extends Fragment {
    /** Version of this screen; the listeners read it when they run. */
    public static final int VERSION = 1;
    public static final String ARG_PATH = "path";

    public String path;
    public ListView listView;
    public TextView emptyView;
    public final ArrayList<File> entries = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        path = args != null ? args.getString(ARG_PATH) : null;
        if (path == null) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        emptyView = new TextView(requireContext());
        emptyView.setText(R.string.gallery_empty_folder);
        listView = new ListView(requireContext());
        root.addView(emptyView);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        listView.setOnItemClickListener((parent, view, position, id) -> openEntry(entries.get(position)));

        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.gallery_permission_title)
                    .setMessage(R.string.gallery_permission_message)
                    .setPositiveButton(R.string.gallery_allow, new FragmentStoragePermissionListener(this, 0))
                    .setNegativeButton(R.string.cancel_option, null)
                    .show();
        }
        reload();
        return root;
    }

    /** Lists the directory again, folders first and then by name. */
    public final void reload() {
        entries.clear();
        File[] list = new File(path).listFiles();
        if (list != null) {
            Arrays.sort(list, Comparator.comparing((File f) -> !f.isDirectory())
                    .thenComparing(f -> f.getName().toLowerCase()));
            entries.addAll(Arrays.asList(list));
        }
        ArrayList<String> names = new ArrayList<>();
        for (File f : entries) {
            names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        emptyView.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A folder opens in the file browser screen; a file opens in another app. */
    public final void openEntry(File entry) {
        if (entry.isDirectory()) {
            startActivity(new android.content.Intent(requireContext(), FileListAdapter.class)
                    .putExtra(FileListAdapter.EXTRA_PATH, entry.getAbsolutePath()));
        } else {
            FileActions.open(requireActivity(), entry.getAbsolutePath(), false);
        }
    }
}
