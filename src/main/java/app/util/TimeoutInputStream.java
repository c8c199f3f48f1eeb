/*
 * Buffered stream that caps the total bytes read and ends reading once a time budget runs out or
 * the thread is interrupted. remaining counts down with each read. mark and reset save and restore
 * it together with the buffer position, so marked bytes read again are not charged twice.
 */
package app.util;

import com.bumptech.glide.AppHelpers;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

/**
 Inputstream, to implement read timeouts and a maximum read size.
 */
public final class TimeoutInputStream extends BufferedInputStream {
    /**
     * Zero disables the timeout; when set, time is measured from startNanos, which the constructor
     * fixes.
     */
    public long readTimeoutNanos = 0L;
    public long startNanos;
    public boolean interrupted;
    public final boolean limited;
    public final int maxSize;
    public int remaining;
    /** What was left of the limit when mark was called; reset restores it. */
    public int markRemaining;

    /**
     * A stream that is already a TimeoutInputStream is returned as is and keeps its own maxSize.
     */
    public static TimeoutInputStream wrap(InputStream in, int maxSize) {
        return in instanceof TimeoutInputStream ? (TimeoutInputStream) in : new TimeoutInputStream(in, maxSize);
    }

    public TimeoutInputStream(InputStream in, int maxSize) {
        super(in, 32 * 1024);
        AppHelpers.checkArgument(maxSize >= 0);
        this.maxSize = maxSize;
        this.remaining = maxSize;
        // A maxSize of 0 means no limit; checkArgument rejects negatives.
        this.limited = maxSize != 0;
        this.startNanos = System.nanoTime();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Once an interrupt has been seen, every later read reports end of stream.
        if (this.interrupted || this.limited && this.remaining <= 0) {
            return -1;
        } else if (Thread.interrupted()) {
            this.interrupted = true;
            return -1;
        } else {
            // The budget covers total time since construction, not each read: with a 5 s budget,
            // any read started after 5 s throws.
            boolean cutoff = this.readTimeoutNanos != 0L && System.nanoTime() - this.startNanos > this.readTimeoutNanos;
            if (cutoff) {
                throw new SocketTimeoutException("Read timeout");
            } else {
                // The request is clamped to what is left: with remaining 100 and length 4096, at
                // most 100 bytes are read.
                if (this.limited && length > this.remaining) {
                    length = this.remaining;
                }

                try {
                    int read = super.read(buffer, offset, length);
                    this.remaining -= read;
                    return read;
                } catch (SocketTimeoutException e) {
                    return 0;
                }
            }
        }
    }

    @Override
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        this.markRemaining = this.remaining;
    }

    @Override
    public void reset() throws IOException {
        super.reset();
        this.remaining = this.markRemaining;
    }
}
