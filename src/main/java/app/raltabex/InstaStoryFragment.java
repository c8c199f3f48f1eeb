/*
 * Lists the files saved in the InstaStory/images folder of the public Downloads directory, newest
 * first, through an InstaStoryAdapter. onCreateView inflates the binding, hooks pull-to-refresh to
 * a FragmentResultHandler and loads once, and each loadFiles call rebuilds the list from scratch.
 * When the folder cannot be listed, a UiTask with code 8 runs on the UI thread instead of setting
 * an adapter.
 */
package app.raltabex;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.download.ui.InstaStoryAdapter;
import app.ui2.InstaGalleryFragmentBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class InstaStoryFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public ArrayList<File> files;
    public InstaGalleryFragmentBinding binding;

    public InstaStoryFragment() {
        // Registering in the constructor happens before the fragment is created, which the
        // Activity Result API requires.
        registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new FragmentResultHandler(this));
    }

    public final void loadFiles() {
        // A fresh list on each call, so a refresh never duplicates entries.
        files = new ArrayList<>();

        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + "//InstaStory/images/";

        File directory = new File(path);

        // listFiles gives null when the folder is missing or unreadable, and an empty array for an
        // empty folder. Only null takes the else branch.
        File[] files = directory.listFiles();

        // Newest files first.
        if (files != null) {
            if (files.length > 1) {
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
        }

        if (files != null) {
            this.files.addAll(Arrays.asList(files));
            // An empty folder still gets an adapter, but the no-result text is shown.
            binding.noResultText.setVisibility(this.files.isEmpty() ? View.VISIBLE : View.GONE);
            InstaStoryAdapter adapter = new InstaStoryAdapter(getActivity(), this.files, new FragmentResultHandler(this));
            binding.imageList.setAdapter(adapter);
        } else {
            requireActivity().runOnUiThread(new androidx.activity.UiTask(this, 8));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InstaGalleryFragmentBinding.inflate(inflater, container);

        files = new ArrayList<>();

        binding.refreshLayout.setOnRefreshListener(new FragmentResultHandler(this));

        loadFiles();
        return binding.getRoot();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
