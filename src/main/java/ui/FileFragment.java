package ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.download.allvideoshamel.R;

/**
 * The file browser's way in, kept (without a view) by the screen that opens it: with storage
 * access it opens the file browser screen (FileListAdapter), which lists the files; without it,
 * it asks for the permission first (FragmentStoragePermissionListener).
 */
public class FileFragment extends Fragment {
    public static final String TAG = "FileFragment";

    /** Opens the file browser from activity (the main menu's "File browser"). */
    public static FileFragment open(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Reuses the fragment kept under TAG, so repeated opens never add a second instance.
        FileFragment fragment = (FileFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new FileFragment();
            // commitNow attaches the fragment at once; otherwise requireContext in openBrowser
            // would throw on a detached fragment.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.openBrowser();
        return fragment;
    }

    /** The file browser screen, or the permission dialog when storage access is missing. */
    public final void openBrowser() {
        // Only WRITE_EXTERNAL_STORAGE is checked here.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.gallery_permission_title)
                    .setMessage(R.string.gallery_permission_message)
                    .setPositiveButton(R.string.gallery_allow, new FragmentStoragePermissionListener(this, 0))
                    .setNegativeButton(R.string.cancel_option, null)
                    .show();
            // Without the permission the browser is not opened here; only the dialog's listener
            // continues.
            return;
        }
        startActivity(new Intent(requireContext(), FileListAdapter.class));
    }
}
