package app.raltabex;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.download.allvideoshamel.R;

import callbacks.FileRemovalCallback;

/**
 * The video gallery's activity-result callback (a screen reporting a deletion), its
 * pull-to-refresh listener and the completion and removal callback of its grid adapter.
 */
public final class VideoGalleryCallback implements ActivityResultCallback<ActivityResult>,
        SwipeRefreshLayout.OnRefreshListener, FileRemovalCallback {
    public final VideoGalleryFragment fragment;

    public VideoGalleryCallback(VideoGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // RESULT_OK means a video was deleted: say so and list the folder again.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.file_del), Toast.LENGTH_SHORT).show();
            if (fragment.binding != null) {
                fragment.loadVideos();
            }
        }
    }

    @Override
    public final void onRefresh() {
        fragment.loadVideos();
        fragment.binding.refreshLayout.setRefreshing(false);
    }

    /** A row was deleted: the no-result text shows once the list is empty. */
    @Override
    public final void onFileRemoved(String path) {
        fragment.binding.noResultText.setVisibility(fragment.videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onComplete(String path) {
        // A null path (the operation failed) shows the error toast in place of opening a file.
        files.FileActions.open(fragment.requireActivity(), path, false);
    }
}
