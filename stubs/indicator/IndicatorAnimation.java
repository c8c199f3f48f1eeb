/* Stand-in for the auto image slider library (com.github.smarteist:autoimageslider), not the real one. */
package indicator;

/**
 * How the slider's page indicator moves between pages.
 */
public enum IndicatorAnimation {
    WORM
}
