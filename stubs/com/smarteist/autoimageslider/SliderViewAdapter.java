/* Stand-in for the auto image slider library (com.github.smarteist:autoimageslider), not the real one: SliderViewAdapter. */
package com.smarteist.autoimageslider;

/**
 * The slider's adapter: tells how many pages the slider has.
 */
public abstract class SliderViewAdapter {
    /** The number of pages. */
    public abstract int getCount();
}
