/* Stand-in for the auto image slider library (com.github.smarteist:autoimageslider), not the real one. */
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * How the slider's page indicator moves between pages.
 */
public enum IndicatorAnimationType {
    /**
     * The real enum has more types; only WORM is here.
     */
    WORM
}
