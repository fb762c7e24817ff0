/*
 * Base for sources that pass read, close and timeout straight to a wrapped HeaderEntry, so
 * subclasses override only what they change.
 */
package unnamed;

import java.io.IOException;

public abstract class ForwardingSource implements HeaderEntry {
    public final HeaderEntry delegate;

    public ForwardingSource(HeaderEntry delegate) {
        this.delegate = delegate;
    }

    // Asks the delegate for byteCount bytes.
    @Override public long read(Buffer2 sink, long byteCount) {
        return delegate.read(sink, byteCount);
    }

    @Override public void close() throws IOException {
        delegate.close();
    }

    @Override
    public final Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public final String toString() {
        // Prints as the subclass name wrapping the delegate's own text.
        return getClass().getSimpleName() + "(" + delegate + ")";
    }
}
