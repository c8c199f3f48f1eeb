/*
 * Lists .mp4 and .webm files from the InstaStory videos folder under the public Downloads
 * directory, newest first, and hands the UI update to a VideoListTask on the UI thread. The
 * constructor registers an activity-result callback, and onCreateView attaches a second
 * VideoGalleryCallback as the refresh listener. onCreateView creates the binding and list and
 * loads once; each later loadVideos call replaces videos.
 */
package app.raltabex;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.activity.result.contract.ActivityResultContracts;
import app.ui2.InstaGalleryFragmentBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class VideoGalleryFragment extends Fragment {


    public InstaGalleryFragmentBinding binding;
    public static final int START = 0;

    public ArrayList<File> videos;

    public VideoGalleryFragment() {


        // AndroidX requires result registration before the fragment is created, which the
        // constructor guarantees.
        this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new VideoGalleryCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InstaGalleryFragmentBinding.inflate(inflater, container);
        videos = new ArrayList<>();


        binding.refreshLayout.setOnRefreshListener(new VideoGalleryCallback(this));
        loadVideos();

        return binding.getRoot();
    }

    public final void loadVideos() {
        // A fresh list on each call keeps a repeated load from duplicating entries.
        videos = new ArrayList<>();
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + "//InstaStory/videos/";
        final File directory = new File(dir);
        File[] files = directory.listFiles();

        if (files != null && files.length > 1)
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

        if (files != null) {
            for (File aFile : files) {
                // The check runs on the full path with exact lowercase suffixes, so "clip.MP4" is
                // left out.
                if (aFile.getAbsolutePath().endsWith(".mp4") || aFile.getAbsolutePath().endsWith(".webm")) {
                    videos.add(aFile);
                }
            }
            // Code 1 follows any listing, even an empty one; code 0 follows a null listing,
            // meaning the folder is missing or unreadable.
            requireActivity().runOnUiThread(new VideoListTask(this,1));
        } else {
            requireActivity().runOnUiThread(new VideoListTask(this,0));
        }
    }


}
