package navigation;

/**
 * Told which navigation-bar item the user selected; returns whether it handled the selection.
 */
public interface PageSelectListener {
    /**
     * Returning false reports the selection as not handled.
     */
    boolean onPageSelected(int position);
}
