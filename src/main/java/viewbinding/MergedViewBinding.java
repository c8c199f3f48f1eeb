package viewbinding;

import android.view.View;

/**
 * A view binding shared by several small layouts: the root and up to three looked-up views, in
 * the order the layout's binding passes them. variant tells which layout it binds (11: the audio
 * tab, whose views are the no-result text, the list and the seek bar).
 */
public final class MergedViewBinding {
    public final View rootView;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final int variant;

    /**
     * Stored as given, with no check against variant. The meaning of each slot depends on the
     * caller passing views in the layout's order.
     */
    public MergedViewBinding(View rootView, View firstView, View secondView, View thirdView, int variant) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.variant = variant;
    }

    public View getRoot() {
        return rootView;
    }
}
