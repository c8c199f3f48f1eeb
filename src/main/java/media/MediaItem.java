package media;

/**
 * One playable source of a media page: its URL and its quality label (e.g. "720p").
 */
public final class MediaItem {
    public String url;
    public String label;

    /**
     * The label, a colon, then the url, e.g. "720p: " and the url; a null field prints as "null".
     */
    @Override
    public String toString() {
        return label + ": " + url;
    }
}
