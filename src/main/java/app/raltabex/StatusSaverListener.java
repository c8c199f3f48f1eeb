package app.raltabex;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.download.allvideoshamel.R;

import callbacks.FileRemovalCallback;

/**
 * The status saver gallery's pull-to-refresh listener and the file callback of its list adapter.
 */
public final class StatusSaverListener implements SwipeRefreshLayout.OnRefreshListener, FileRemovalCallback {
    public final StatusSaverGalleryFragment fragment;

    public StatusSaverListener(StatusSaverGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadFiles();
        fragment.binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public final void onComplete(String path) {
        if (path == null) {
            Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
            return;
        }
        files.FileActions.open(fragment.requireActivity(), path, false);
    }
}
