package certs;

import cache.CacheConfig;

import java.util.List;

/**
 * Subclasses supply parse; this class holds only the shared default config.
 */
public abstract class ListParser {

    public static final CacheConfig DEFAULT_CONFIG = new CacheConfig(null, 10);

    /**
     * Processes the given list for the given name and returns the resulting list.
     */
    public abstract List parse(List list, String name);

}
