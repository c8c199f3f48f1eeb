package bytes;

/**
 * Bytes held as several segments. directory holds, for each segment in order, the running total of
 * bytes up to and including that segment (ascending), which ToastUtil.binarySearchRow searches.
 */
public final class SegmentedBytes {
    public final byte[][] segments;
    public final int[] directory;

    public SegmentedBytes(byte[][] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }
}
