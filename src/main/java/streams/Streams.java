package streams;

import bytes.BufferedByteSource;
import okio.Source;

/**
 * Stream helpers for app.story.ToastUtil.
 */
public final class Streams {

    private Streams() {
    }

    /**
     * Puts an in-memory buffer in front of source; nothing is read until the result is.
     */
    public static BufferedByteSource buffer(Source source) {
        // Each call wraps source in a new buffer; the source itself is not read here.
        return new BufferedByteSource(source);
    }
}
