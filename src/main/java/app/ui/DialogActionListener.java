/*
 * Shared dialog-button listeners, with one static instance per variant, whose onClick branches on
 * that variant. Variants 0 and 2 forward the clicked dialog and button index to static handlers on
 * the main activity and the download fragment. Variants 1, 3 to 11 and 16 just dismiss the clicked
 * dialog, and 13 to 15 run DownloadVideosMain.onDialogAction. Variant 12 and the fallback dismiss
 * DownloadVideosMain's static dialog instead of the clicked one. Instances hold no other state, so
 * one constant can be attached to any number of dialogs.
 */
package app.ui;

import android.content.DialogInterface;

import com.download.allvideoshamel.activities.MainActivity;
import com.download.allvideoshamel.fragments.DownloadMainFragment;
import com.download.allvideoshamel.webservices.DownloadVideosMain;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    /**
     * Any int is accepted, and values outside 0 to 16, negatives included, reach the fallback
     * after the switch.
     */
    public DialogActionListener(int index) {
        this.variant = index;
    }

    public final int variant;

    /**
     * Only the number passed in decides behavior and the names carry none, so renumbering a
     * constant changes what its button does.
     */
    public static final DialogActionListener MAIN_ACTIVITY_ACTION = new DialogActionListener(0);
    public static final DialogActionListener DISMISS_ACTION_1 = new DialogActionListener(1);
    public static final DialogActionListener DOWNLOAD_MAIN_ACTION = new DialogActionListener(2);
    public static final DialogActionListener DISMISS_ACTION_2 = new DialogActionListener(3);
    public static final DialogActionListener DISMISS_ACTION_3 = new DialogActionListener(4);
    public static final DialogActionListener DISMISS_ACTION_4 = new DialogActionListener(5);
    public static final DialogActionListener DISMISS_ACTION_5 = new DialogActionListener(6);
    public static final DialogActionListener DISMISS_ACTION_6 = new DialogActionListener(7);
    public static final DialogActionListener DISMISS_ACTION_7 = new DialogActionListener(8);
    public static final DialogActionListener DISMISS_ACTION_8 = new DialogActionListener(9);
    public static final DialogActionListener DISMISS_ACTION_9 = new DialogActionListener(10);
    public static final DialogActionListener DISMISS_ACTION_10 = new DialogActionListener(11);
    public static final DialogActionListener VIDEOS_ACTION_1 = new DialogActionListener(12);
    public static final DialogActionListener VIDEOS_SHOW_ACTION = new DialogActionListener(13);
    public static final DialogActionListener VIDEOS_ACTION_2 = new DialogActionListener(14);
    public static final DialogActionListener VIDEOS_ACTION_3 = new DialogActionListener(15);
    public static final DialogActionListener DISMISS_ACTION_11 = new DialogActionListener(16);
    public static final DialogActionListener VIDEOS_DEFAULT_ACTION = new DialogActionListener(17);

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.variant) {
            case 0: {
                // The which value is passed through unchanged, so the handler sees the button
                // constant or list index that the platform supplied.
                MainActivity.onDialogClick(dialog, which);
                return;
            }
            case 1: {
                dialog.dismiss();
                return;
            }
            case 2: {
                DownloadMainFragment.onDialogClick(dialog, which);
                return;
            }
            case 3: {
                dialog.dismiss();
                return;
            }
            case 4: {
                dialog.dismiss();
                return;
            }
            case 5: {
                dialog.dismiss();
                return;
            }
            case 6: {
                dialog.dismiss();
                return;
            }
            case 7: {
                dialog.dismiss();
                return;
            }
            case 8: {
                dialog.dismiss();
                return;
            }
            case 9: {
                dialog.dismiss();
                return;
            }
            case 10: {
                dialog.dismiss();
                return;
            }
            case 11: {
                dialog.dismiss();
                return;
            }
            case 12: {
                // This branch acts on the static DownloadVideosMain.dialog rather than the clicked
                // one, and only while isDismissed is false; when the flag is true the click does
                // nothing.
                if (!DownloadVideosMain.isDismissed) {
                    DownloadVideosMain.dialog.dismiss();
                    return;
                } else {
                    return;
                }
            }
            // Cases 13 to 15 all delegate to DownloadVideosMain.onDialogAction.
            case 13: {
                DownloadVideosMain.onDialogAction();
                return;
            }
            case 14: {
                DownloadVideosMain.onDialogAction();
                return;
            }
            case 15: {
                DownloadVideosMain.onDialogAction();
                return;
            }
            case 16: {
                dialog.dismiss();
                return;
            }
        }
        // Variant 17 and any number above 16 end here, behaving like case 12.
        if (!DownloadVideosMain.isDismissed) {
            DownloadVideosMain.dialog.dismiss();
            return;
        } else {
            return;
        }
    }
}
