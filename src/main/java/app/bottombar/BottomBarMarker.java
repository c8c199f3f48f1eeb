package app.bottombar;

/**
 * Marker interface.
 */
public interface BottomBarMarker {
}
