package callbacks;

/**
 * Told about gallery files: onComplete gets the path an operation finished with (null when it
 * failed); onFileRemoved gets the path of a file the user deleted from a list.
 */
public interface FileRemovalCallback {
    void onComplete(String path);

    /**
     * The list adapter has already removed the row and updates its own empty state, so a listener
     * that keeps nothing else about the file has nothing to do here.
     */
    default void onFileRemoved(String path) {
    }
}
