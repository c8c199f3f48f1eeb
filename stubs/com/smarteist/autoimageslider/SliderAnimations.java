/* Stand-in for the auto image slider library (com.github.smarteist:autoimageslider), not the real one. */
package com.smarteist.autoimageslider;

/**
 * How the slider's pages move when it turns a page.
 */
public enum SliderAnimations {
    /**
     * The real enum has more animations; only this one is here.
     */
    SIMPLETRANSFORMATION
}
