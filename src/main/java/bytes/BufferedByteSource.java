package bytes;

import java.io.IOException;

import okio.Buffer;
import okio.Source;

/**
 * A source with an in-memory buffer in front of it (made by streams.Streams.buffer). Reading
 * moves everything the source still has into the buffer first.
 */
public final class BufferedByteSource {
    public final Buffer buffer = new Buffer();
    public final Source source;

    public BufferedByteSource(Source source) {
        if (source == null) {
            throw new NullPointerException("source == null");
        }
        this.source = source;
    }

    /**
     * Reads the rest of the source and returns all buffered bytes decoded as UTF-8.
     */
    public String readUtf8() throws IOException {
        buffer.writeAll(source);
        return buffer.readUtf8();
    }
}
