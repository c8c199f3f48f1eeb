/*
 * Forwards clicks on the main screen's dialog buttons to static MainActivity handlers, passing the
 * activity, the dialog and the clicked view. Actions 0 to 7 map to the first through eighth
 * handler, and any other value goes to the ninth.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.download.allvideoshamel.activities.MainActivity;

public final class MainButtonListener implements View.OnClickListener {
    /**
     * Set once in the constructor; for example action 8 and action -1 both reach
     * onDialogNinthButtonClick, because default catches every value outside 0 to 7.
     */
    public final int action;
    public final MainActivity activity;
    public final Dialog dialog;
    public MainButtonListener(MainActivity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: MainActivity.onDialogFirstButtonClick(activity, dialog, v); break;
            case 1: MainActivity.onDialogSecondButtonClick(activity, dialog, v); break;
            case 2: MainActivity.onDialogThirdButtonClick(activity, dialog, v); break;
            case 3: MainActivity.onDialogFourthButtonClick(activity, dialog, v); break;
            case 4: MainActivity.onDialogFifthButtonClick(activity, dialog, v); break;
            case 5: MainActivity.onDialogSixthButtonClick(activity, dialog, v); break;
            case 6: MainActivity.onDialogSeventhButtonClick(activity, dialog, v); break;
            case 7: MainActivity.onDialogEighthButtonClick(activity, dialog, v); break;
            default: MainActivity.onDialogNinthButtonClick(activity, dialog, v); break;
        }
    }
}
