package app.raltabex;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
        // A null path (the operation failed) shows the error toast in place of opening a file.
        files.FileActions.open(fragment.requireActivity(), path, false);
    }
}
