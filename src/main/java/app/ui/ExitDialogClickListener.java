/*
 * Click listener bound to a main activity: variant 0 calls its onPrimaryClick and every other
 * value calls onSecondaryClick, each receiving the activity and the clicked view.
 */
package app.ui;

import android.view.View;

import com.download.allvideoshamel.activities.MainActivity;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final int variant;
    public final MainActivity activity;

    public ExitDialogClickListener(MainActivity mainActivity, int index) {
        this.variant = index;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                MainActivity.onPrimaryClick(this.activity, view);
                return;
            }
        }
        MainActivity.onSecondaryClick(this.activity, view);
    }
}
