/* Stand-in for the auto image slider library (com.github.smarteist:autoimageslider), not the real one: SliderViewAdapter. */
package layout;

/**
 * The slider's adapter: tells how many pages the slider has.
 */
public abstract class SpanLookup {
    /** The number of pages. */
    public abstract int getSpanSize();
}
