package app.util;

import com.bumptech.glide.AppHelpers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;

/**
 String util methods.
 */
public abstract class StringUtils {
    /**
     * Index n holds a string of n spaces, for n from 0 to 20.
     */
    public static final String[] padding = new String[]{"", " ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ", "           ", "            ", "             ", "              ", "               ", "                ", "                 ", "                  ", "                   ", "                    "};

    /**
     * Resolves a URL's base
     */
    public static URL resolveUrl(URL url, String relative) throws MalformedURLException {
        // A query-only reference is prefixed with the base path. The result keeps the base path
        // and replaces only the query.
        if(relative.startsWith("?")){
            relative=url.getPath()+relative;
        }
        URL url2;
        // If the reference starts with a dot and the base file does not start with a slash, a
        // slash is added to the base file before resolving.
        if ((relative.indexOf('.') == 0) && (url.getFile().indexOf('/') != 0))
            url2 = new URL(url.getProtocol(), url.getHost(), url.getPort(),"/" + url.getFile());
        else
            url2 = url;
        return new URL(url2, relative);
    }


    /**
     * True for null, for empty, or for text made only of the five whitespace code points below.
     */
    public static boolean isBlank(String string) {
        if ((string == null) || (string.length() == 0)) {
            return true;
        }
        int i = string.length();
        for (int j = 0; j < i; j++) {
            if (!isWhitespaceCodePoint(string.codePointAt(j))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only space, tab, newline, form feed and carriage return count. Non-breaking space and other
     * Unicode spaces do not.
     */
    public static boolean isWhitespaceCodePoint(int codePoint){
        return codePoint == 0x20 || codePoint == 0x9 || codePoint == 0xA || codePoint == 0xC || codePoint == 0xD;
    }

    /**
     * Joins a collection of strings.
     *
     * @param strings collection of string objects
     * @param sep     string to place between strings
     * @return joined string
     */
    public static String join(Collection strings, String sep) {
        // Each element is rendered with toString. An empty collection gives "", and a single
        // element is returned without using the builder pool.
        Iterator iterator = strings.iterator();
        if (!iterator.hasNext()) {
            return "";
        } else {
            String string = iterator.next().toString();
            if (!iterator.hasNext()) {
                return string;
            } else {
                StringBuilder sb = obtainBuilder();
                sb.append(string);
                while (iterator.hasNext()) {
                    sb.append(sep);
                    sb.append(iterator.next());
                }
                return releaseBuilder(sb);
            }
        }
    }

    public static final Stack builderPool;

    static {
        builderPool = new Stack();
    }


    /**
     * Maintains cached StringBuilders in a flyweight pattern, to minimize new StringBuilder GCs. The StringBuilder is
     * prevented from growing too large.
     * <p/>
     * Care must be taken to release the builder once its work has been done.
     *
     * @return an empty StringBuilder
     */
    public static StringBuilder obtainBuilder() {
        // Access to the pool is synchronized. When the pool is empty, a new builder starts with a
        // capacity of 0x2000 (8192) chars.
        synchronized (builderPool) {
            if (builderPool.empty()) {
                return new StringBuilder(0x2000);
            }
            return (StringBuilder) builderPool.pop();
        }
    }

    // Returns the builder's text and puts an emptied builder back into the pool, which keeps at most 8.
    public static String releaseBuilder(StringBuilder builder) {
        AppHelpers.checkNotNull(builder);
        String str = builder.toString();
        // A builder whose content is longer than 8192 chars is replaced by a fresh one, so large
        // content is not kept in the pool.
        if (builder.length() > 0x2000) {
            builder = new StringBuilder(0x2000);
        } else {
            builder.delete(0, builder.length());
        }
        synchronized (builderPool) {
            builderPool.push(builder);
            // The pool keeps at most 8 builders; extra ones are dropped.
            while (builderPool.size() > 0x08)
                builderPool.pop();
        }
        return str;
    }

    // Appends the string with each run of whitespace collapsed to one space, optionally dropping leading whitespace.
    public static void appendCollapsed(StringBuilder accum, String string, boolean stripLeading) {
        boolean lastWasWhite = false;
        boolean reachedNonWhite = false;
        final int len = string.length();
        int c;
        for (int i = 0; i < len; i += Character.charCount(c)) {
            c = string.codePointAt(i);
            // Non-breaking space (0xA0) also counts as whitespace here. With stripLeading true, "
            // a \t b " becomes "a b ": leading whitespace is dropped, but trailing whitespace
            // still leaves one space.
            if (isWhitespaceCodePoint(c) || c == 0xA0) {
                if ((!stripLeading || reachedNonWhite) && !lastWasWhite ) {
                    accum.append(' ');
                    lastWasWhite = true;
                }
            } else if (c != 0x200B && c != 0x00AD) { // ignore 0 width space and soft hyphen
                accum.appendCodePoint(c);
                lastWasWhite = false;
                reachedNonWhite = true;
            }
        }
    }

    /**
     * Check if set contains an item, using binary search
     *
     * @param item  item to look for
     * @param items items to search in
     * @return if array contains item
     */
    public static boolean containsSorted(final String item, final String[] items) {
        // items must be sorted in natural String order; otherwise the binarySearch result is
        // undefined.
        return Arrays.binarySearch(items, item) >= 0;
    }

    /**
     * A StringBuilder that starts with the given text, for callers that append to it.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Same as {@link #newBuilder(String)}. */
    public static StringBuilder startWith(String start) {
        return newBuilder(start);
    }

    /** Same as {@link #newBuilder(String)}. */
    public static StringBuilder builderOf(String start) {
        return newBuilder(start);
    }

    /**
     * Joins the text of the first value and the second; null gives "null", as string concatenation does.
     */
    public static String concat(String first, Object second) {
        return first + second;
    }

    /**
     * Shows a toast on toastContext with the string resource resId read from resContext, for duration
     * (Toast.LENGTH_SHORT 0 or Toast.LENGTH_LONG 1).
     */
    public static void showMessage(android.content.Context toastContext, int resId, android.content.Context resContext, int duration) {
        android.widget.Toast.makeText(toastContext, resContext.getString(resId), duration).show();
    }

}
