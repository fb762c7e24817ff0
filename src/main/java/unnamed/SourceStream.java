/*
 * Byte source with two modes set by the constructor. Kind 1 reads from an InputStream straight
 * into a writable segment of the buffer, calling its Timeout's throwIfReached before each read.
 * Kind 0 wraps another SourceStream and brackets each read and close with enter() and exit() on an
 * AsyncTimeout2, turning a true exit() into the exception from newTimeoutException. Checked
 * exceptions leave both methods unwrapped through sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;

public final class SourceStream implements HeaderEntry {
    /**
     * 1 for an InputStream source, 0 for a wrapped SourceStream; source and timeout hold different
     * types in each mode.
     */
    public final int kind;
    public final Object source;
    public final Object timeout;

    public SourceStream(InputStream inputStream, Timeout timeout2) {
        this.kind = 1;
        // getClass() throws NullPointerException for a null stream before anything is stored.
        inputStream.getClass();
        this.source = inputStream;
        this.timeout = timeout2;
    }

    public SourceStream(AsyncTimeout2 asyncTimeout, SourceStream inner) {
        this.kind = 0;
        this.source = asyncTimeout;
        this.timeout = inner;
    }

    @Override
    public final long read2(Buffer2 buffer2, long j) {
        try {
            switch (this.kind) {
                case 0: {
                    AsyncTimeout2 asyncTimeout = (AsyncTimeout2) this.source;
                    SourceStream inner = (SourceStream) this.timeout;
                    buffer2.getClass();
                    // enter() must come before the delegated call, and each path reaches exit(),
                    // whose true result is what triggers the timeout exception.
                    asyncTimeout.enter();
                    long result;
                    try {
                        try {
                            result = inner.read2(buffer2, j);
                        } catch (Exception e) {
                            // Only I/O failures are turned into timeout exceptions.
                            if (e instanceof IOException && asyncTimeout.exit()) {
                                throw asyncTimeout.newTimeoutException((IOException) e);
                            }
                            throw e;
                        }
                    } catch (Throwable th) {
                        asyncTimeout.exit();
                        throw th;
                    }
                    // A read that completed but whose exit() returns true still fails, with a
                    // timeout exception that has no cause.
                    if (asyncTimeout.exit()) {
                        throw asyncTimeout.newTimeoutException((IOException) null);
                    }
                    return result;
                }
                default:
                    buffer2.getClass();
                    // throwIfReached runs before every read attempt.
                    try {
                        ((Timeout) this.timeout).throwIfReached();
                        Segment segment = buffer2.writableSegment(1);
                        // Free space left in the 8192-byte segment; the read asks for the smaller
                        // of that and j, so limit 8000 and j 1000 read at most 192 bytes.
                        int limit = 8192 - segment.limit;
                        byte[] bArr = segment.data;
                        int i = segment.limit;
                        int read = ((InputStream) this.source).read(bArr, i, (int) Math.min(j, limit));
                        if (read == -1) {
                            // At end of stream, a segment holding no unread bytes is unlinked, the
                            // result of pop() becomes the buffer head, and the segment goes to
                            // SegmentPool.
                            if (segment.pos == segment.limit) {
                                buffer2.head = segment.pop();
                                SegmentPool.recycle(segment);
                            }
                            return -1;
                        }
                        // Only the segment limit and the buffer size advance; pos stays put, so
                        // the new bytes become readable after the old ones.
                        segment.limit += read;
                        long j2 = (long) read;
                        buffer2.size = buffer2.size + j2;
                        return j2;
                    } catch (AssertionError e2) {
                        // AssertionErrors that ListUtils.isAndroidError accepts are rethrown as
                        // IOException; others propagate unchanged.
                        if (ListUtils.isAndroidError(e2)) {
                            throw new IOException(e2);
                        }
                        throw e2;
                    }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void close() {
        try {
            switch (this.kind) {
                case 0:
                    AsyncTimeout2 asyncTimeout = (AsyncTimeout2) this.source;
                    SourceStream inner = (SourceStream) this.timeout;
                    asyncTimeout.enter();
                    try {
                        try {
                            inner.close();
                            Unit unit = Unit.INSTANCE;
                        } catch (Exception e) {
                            if (e instanceof IOException && asyncTimeout.exit()) {
                                throw asyncTimeout.newTimeoutException((IOException) e);
                            }
                            throw e;
                        }
                    } catch (Throwable th) {
                        asyncTimeout.exit();
                        throw th;
                    }
                    if (asyncTimeout.exit()) {
                        throw asyncTimeout.newTimeoutException((IOException) null);
                    }
                    return;
                default:
                    ((InputStream) this.source).close();
                    return;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final Timeout timeout() {
        switch (this.kind) {
            case 0:
                // The async timeout itself serves as the timeout of the wrapping source.
                return (AsyncTimeout2) this.source;
            default:
                return (Timeout) this.timeout;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "AsyncTimeout.source(" + ((SourceStream) this.timeout) + ")";
            default:
                return "source(" + ((InputStream) this.source) + ")";
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
