/*
 * Runs a swipe-to-refresh pass for a FileListAdapter when asked to: it sets the empty view, shows
 * the progress bar and spinner, reloads, and posts a DelayedRefreshTask in mode 2 to stop the
 * spinner after two seconds.
 */
package ui;

import task.Task;

import app.util.StringUtils;

import android.os.Handler;
import android.view.View;

import app.story.ToastUtil;

import java.util.Objects;

public final class SwipeRefreshCheck implements Task {
    public final FileListAdapter activity;
    public final boolean shouldRefresh;

    public SwipeRefreshCheck(FileListAdapter activity, boolean shouldRefresh) {
        this.activity = activity;
        this.shouldRefresh = shouldRefresh;
    }

    @Override
    public final void execute() {
        FileListAdapter activity = this.activity;
        boolean shouldRefresh = this.shouldRefresh;
        // This check sits outside the try, so a null adapter throws out of execute.
        Objects.requireNonNull(activity);
        if (shouldRefresh) {
            try {
                // With an empty path or no current directory nothing happens, and no message is
                // shown.
                if (!activity.path.equals("") && activity.getCurrentDir() != null) {
                    if (activity.showFiles) {
                        if (activity.getFileList() != null) {
                            // The empty view shows only when files are requested and the list is null.
                            activity.emptyView.setVisibility(View.GONE);
                        } else {
                            activity.emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        activity.emptyView.setVisibility(View.GONE);
                    }
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.refreshLayout.setRefreshing(true);
                    activity.reload();
                    // Stop the refresh indicator after two seconds
                    new Handler().postDelayed(new DelayedRefreshTask(activity, 2), 2000L);
                }
            } catch (Exception e) {
                // Any failure, including a null path, is reported as an error toast carrying the
                // exception message.
                ToastUtil.showError(activity.context, StringUtils.builderOf("Error in swipe refresh ").append(e.getMessage()).toString());
            }
        }
    }
}
