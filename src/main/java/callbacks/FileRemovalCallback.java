package callbacks;

/**
 * Told about gallery files: onComplete gets the path an operation finished with (null when it
 * failed); onFileRemoved gets the path of a file the user deleted from a list.
 */
public interface FileRemovalCallback {
    void onComplete(String path);

    /**
     * The list adapter has already removed the row; a listener may update the screen around it,
     * such as its no-result text.
     */
    default void onFileRemoved(String path) {
    }
}
