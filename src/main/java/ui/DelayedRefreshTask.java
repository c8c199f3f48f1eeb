/*
 * Runs a FileListAdapter follow-up step, usually posted with a delay; the constructor's mode
 * chooses between a reload and ending the refresh, as SwipeRefreshCheck does with mode 2 two
 * seconds after its own reload.
 */
package ui;

import app.story.ToastUtil;

import com.download.allvideoshamel.R;

import java.util.Objects;

public final class DelayedRefreshTask implements Runnable {
    public final int mode;
    public final FileListAdapter activity;

    @Override
    public final void run() {
        switch (mode) {
            // Modes 0 and 1 reload; any other mode ends the refresh animation
            case 0:
            case 1:
                {
                    FileListAdapter activity = this.activity;
                    activity.reload();
                    break;
                }
            default:
                {
                    FileListAdapter activity = this.activity;
                    Objects.requireNonNull(activity);
                    try {
                        // Hides the swipe spinner, then shows a toast from the adapter's string
                        // resource.
                        activity.refreshLayout.setRefreshing(false);
                        ToastUtil.showToast(activity.context, activity.getString(R.string.refre));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
        }
    }

    public DelayedRefreshTask(FileListAdapter activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
