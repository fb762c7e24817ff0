package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A buffered stream that can be marked and reset while image headers are read. buffer is the
 * buffer it started with; markLimit, when set, is how far reading may go past a mark.
 */
public final class MarkableInputStream extends BufferedInputStream {
    public final byte[] buffer;
    public int markLimit;

    public MarkableInputStream(InputStream in, ArrayPool2 arrayPool) {
        super(in, 64 * 1024);
        this.buffer = buf;
        this.markLimit = 64 * 1024;
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(Math.max(readLimit, markLimit));
    }

    /** Back to the mark; the callers read headers and do not declare IOException. */
    @Override
    public synchronized void reset() {
        try {
            super.reset();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Done with the stream: it is closed and its buffer dropped.
     */
    public void release() {
        try {
            close();
        } catch (IOException ignored) {
        }
    }
}
