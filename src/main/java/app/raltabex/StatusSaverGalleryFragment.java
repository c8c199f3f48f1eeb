/*
 * Shows the files in the Download/AIO_Status_Saver folder of external storage, newest first,
 * wrapped as StatusSaverGalleryModel entries for a MediaListAdapter. onCreateView inflates the
 * layout, looks up its three required views itself and builds the shared
 * InstaGalleryFragmentBinding from them. It then wires pull-to-refresh and loads once. Refresh and
 * item events go to a StatusSaverListener. When the folder cannot be listed, UiTask code 9 runs on
 * the UI thread instead.
 */
package app.raltabex;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.download.ui.MediaListAdapter;
import app.ui2.InstaGalleryFragmentBinding;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.models.StatusSaverGalleryModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class StatusSaverGalleryFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public ArrayList<StatusSaverGalleryModel> files;
    public InstaGalleryFragmentBinding binding;

    public final void loadFiles() {
        // Rebuilt on each call, so a refresh replaces the list rather than adding to it.
        files = new ArrayList<>();

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/AIO_Status_Saver/";

        File directory = new File(path);

        // Null when the folder is missing or unreadable. An empty array yields an empty list and
        // the no-result text.
        File[] files = directory.listFiles();

        // Newest files first.
        if (files != null) {
            if (files.length > 1) {
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
        }

        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // The title is the savedstt string with the position appended, so after sorting
                // the newest file ends in 0, the next in 1, and so on. The Uri, absolute path and
                // name all come from the same file.
                this.files.add(new StatusSaverGalleryModel(getString(R.string.savedstt) + i, Uri.fromFile(files[i]), files[i].getAbsolutePath(), files[i].getName()));
            }
            MediaListAdapter adapt = new MediaListAdapter(getActivity(), this.files, new StatusSaverListener(this));
            binding.imageList.setAdapter(adapt);
            binding.noResultText.setVisibility(this.files.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            requireActivity().runOnUiThread(new androidx.activity.UiTask(this, 9));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_status_saver_gallery, container, false);

        // id always holds the view being looked up next, so when a lookup returns null the
        // exception below names the missing view.
        int id = R.id.noresultfound;
        TextView noResultView = (TextView) com.bumptech.glide.AppHelpers.findChildViewById(v, R.id.noresultfound);
        if (noResultView != null) {
            id = R.id.recststuslist;
            RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.AppHelpers.findChildViewById(v, R.id.recststuslist);
            if (recyclerView != null) {
                id = R.id.swiperefreshlayout;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) com.bumptech.glide.AppHelpers.findChildViewById(v,
                        R.id.swiperefreshlayout);
                if (refreshLayout != null) {
                    // The binding is built only once all three views have been found.
                    binding = new InstaGalleryFragmentBinding((RelativeLayout) v,
                            noResultView,
                            recyclerView,
                            refreshLayout, 1);

                    files = new ArrayList<>();

                    binding.refreshLayout.setOnRefreshListener(new StatusSaverListener(this));

                    loadFiles();

                    return binding.getRoot();
                }
            }
        }
        // Reached only if one of the three lookups returned null. The fragment cannot be shown
        // without those views.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
