package app.core;

/**
 * Marker interface shared by the app's callback contracts (app.contracts); it has no methods.
 */
public interface BaseFunction {
}
