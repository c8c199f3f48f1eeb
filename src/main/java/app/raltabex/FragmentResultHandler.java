/*
 * One callback object for an InstaStoryFragment that acts as an activity-result callback, a
 * pull-to-refresh listener, and a file-removal and completion callback. Each method reads the
 * fragment's shared state, its activity, file list or binding, so the fragment must be attached,
 * and its binding set, when any of them fires.
 */
package app.raltabex;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import callbacks.FileRemovalCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.download.allvideoshamel.R;

import java.util.Objects;

public final class FragmentResultHandler implements ActivityResultCallback, OnRefreshListener, FileRemovalCallback {
    public final InstaStoryFragment storyFragment;

    public FragmentResultHandler(InstaStoryFragment instaStoryFragment) {
        this.storyFragment = instaStoryFragment;
    }

    @Override
    public final void onComplete(final String path) {
        Fragment fragment = this.storyFragment;
        if (path == null) {
            Toast.makeText(fragment.requireActivity(), fragment.requireActivity().getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
            return;
        }
        files.FileActions.open(fragment.requireActivity(), path, false);
    }

    @Override
    public final void onActivityResult(Object obj) {
        Fragment fragment = this.storyFragment;
        ActivityResult activityResult = (ActivityResult) obj;
        // Fails fast on a missing fragment before the result code is read.
        Objects.requireNonNull(fragment);
        // The deletion toast appears only for RESULT_OK.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Toast.makeText(fragment.requireActivity(), fragment.requireActivity().getString(R.string.file_del), Toast.LENGTH_SHORT).show();
        }
    }

    /** A row was deleted: the no-result text shows once the list is empty. */
    @Override
    public final void onFileRemoved(String path) {
        storyFragment.binding.noResultText.setVisibility(storyFragment.files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onRefresh() {
        InstaStoryFragment instaStoryFragment = this.storyFragment;
        // The list is reloaded first and the refresh spinner is stopped afterwards, so the
        // indicator stays up until loadFiles returns.
        instaStoryFragment.loadFiles();
        instaStoryFragment.binding.refreshLayout.setRefreshing(false);
    }
}
