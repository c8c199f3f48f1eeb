/*
 * Routes a click to one of two static FileListAdapter handlers, chosen by the mode fixed at
 * construction.
 */
package ui;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final FileListAdapter activity;

    public ButtonClickListener(FileListAdapter activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FileListAdapter.onBackClicked(activity);
                break;
            // Any mode other than 0, not just 1, goes home.
            default:
                FileListAdapter.onHomeClicked(activity);
                break;
        }
    }
}
