/* Stand-in for the awesome-app-rating library (com.suddenh4x.ratingdialog), not the real one: its custom feedback button. */
package rating;

import android.content.DialogInterface;

/**
 * A button of the rating dialog: its text (the app gives no click listener).
 */
public final class RatingButton {
    public final String text;

    public RatingButton(String text, DialogInterface.OnClickListener clickListener) {
        // The click listener is not kept, unlike the real button.
        this.text = text;
    }
}
