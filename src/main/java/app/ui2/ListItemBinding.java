/*
 * Stores seven views found by a caller: a LinearLayout, three CheckBoxes, two ImageButtons and a
 * SpinKitView loading indicator.
 */
package app.ui2;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;

public final class ListItemBinding {
    public final LinearLayout container;
    public final CheckBox checkBoxFirst;
    public final CheckBox checkBoxSecond;
    public final CheckBox checkBoxThird;
    public final ImageButton playButton;
    public final SpinKitView loadingIndicator;
    public final ImageButton shareButton;

    /**
     * rootView is accepted but not stored, so the binding keeps no reference to the
     * ConstraintLayout root. The other arguments are kept as given, nulls included, and the three
     * CheckBox parameters can be swapped without a compile error.
     */
    public ListItemBinding(
        ConstraintLayout rootView,
        LinearLayout container,
        CheckBox checkBoxFirst,
        CheckBox checkBoxSecond,
        CheckBox checkBoxThird,
        ImageButton playButton,
        SpinKitView loadingIndicator,
        ImageButton shareButton
    ) {
        this.container = container;
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.checkBoxThird = checkBoxThird;
        this.playButton = playButton;
        this.loadingIndicator = loadingIndicator;
        this.shareButton = shareButton;
    }
}
