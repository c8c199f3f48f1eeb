package compare;

import java.util.Comparator;

/**
 * The app's comparators merged under one class, the mode picking the order.
 * Mode 3 (ToastUtil.sortedDistinct): the elements' natural order; every element must be
 * Comparable with the others, otherwise compare throws ClassCastException.
 */
public final class SortComparator implements Comparator<Object> {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int compare(Object first, Object second) {
        // Only mode 3 is handled. Any other mode still constructs, but throws on the first
        // comparison.
        switch (mode) {
            case 3:
                // With the raw cast, a null first element throws NullPointerException and a
                // non-Comparable one throws ClassCastException.
                return ((Comparable) first).compareTo(second);
            default:
                throw new IllegalStateException("no comparator for mode " + mode);
        }
    }
}
