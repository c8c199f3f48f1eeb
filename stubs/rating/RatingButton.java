/* Stand-in for the awesome-app-rating library (com.suddenh4x.ratingdialog), not the real one: RateDialogButton. */
package rating;

import android.content.DialogInterface;

/**
 * A button of the rating dialog: its text and its click listener (null when the app gives none).
 */
public final class RatingButton {
    public final String text;
    public final DialogInterface.OnClickListener clickListener;

    public RatingButton(String text, DialogInterface.OnClickListener clickListener) {
        this.text = text;
        this.clickListener = clickListener;
    }
}
