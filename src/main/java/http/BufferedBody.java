package http;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * An OkHttp response body over a source that was already read into memory (ToastUtil.wrapResponse),
 * keeping the original body's content type and length.
 */
public final class BufferedBody extends ResponseBody {
    private final MediaType contentType;
    private final long contentLength;
    private final BufferedSource source;

    public BufferedBody(MediaType contentType, long contentLength, BufferedSource source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        // OkHttp uses -1 for an unknown length.
        return contentLength;
    }

    @Override
    public BufferedSource source() {
        // The same source is returned on every call, so bytes one reader consumes are gone for the
        // next.
        return source;
    }
}
