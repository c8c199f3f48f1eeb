package cache;

/**
 * Settings for a small in-memory cache: the directory it may spill to (null for memory only)
 * and the most entries it keeps.
 */
public final class CacheConfig {
    public final java.io.File directory;
    public final int maxEntries;

    public CacheConfig(java.io.File directory, int maxEntries) {
        if (maxEntries <= 0) {
            throw new IllegalArgumentException("maxEntries must be positive: " + maxEntries);
        }
        this.directory = directory;
        this.maxEntries = maxEntries;
    }

    @Override
    public String toString() {
        return "CacheConfig(directory=" + directory + ", maxEntries=" + maxEntries + ")";
    }
}
