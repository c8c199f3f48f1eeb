package model;

/**
 * A cookie noted for a page: the page url and the cookie name.
 */
public final class CookieEntry {
    public String url;
    public String name;

    /**
     * A debug form, e.g. CookieEntry{url=..., name=sessionid}; a null field prints as null.
     */
    @Override
    public String toString() {
        return "CookieEntry{url=" + url + ", name=" + name + "}";
    }
}
