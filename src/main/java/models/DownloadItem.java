package models;

/**
 * One downloadable media of a list: its label, its address and the extension to save it with.
 */
public final class DownloadItem {
    public final String label;
    public final String url;
    public final String extension;

    /**
     * Stores the values as given; a null is not checked and stays null.
     */
    public DownloadItem(String label, String url, String extension) {
        this.label = label;
        this.url = url;
        this.extension = extension;
    }
}
