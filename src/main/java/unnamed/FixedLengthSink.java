/*
 * Wraps a body sink and counts the bytes written against a declared content length, where -1 means
 * no limit. write rejects data past the limit and close rejects a short total, both with
 * ProtocolException. IO failures from the wrapped sink go through handleIoException, which reports
 * them to the exchange's completeBody and rethrows what it returns. The overridden methods declare
 * no checked exceptions, so sneakyThrow rethrows them unchecked.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public final class FixedLengthSink extends ForwardingDataSink {
    public boolean closed;
    public long bytesWritten;
    public final long contentLength;
    public boolean failed;
    public final PageIndicatorView exchange;

    public FixedLengthSink(PageIndicatorView exchange, DataSink bodyOut, long contentLength) {
        super(bodyOut);
        bodyOut.getClass();
        this.exchange = exchange;
        this.contentLength = contentLength;
    }

    /**
     * Only the first failure reaches the exchange, and later calls return e unchanged. After a
     * clean close, close also calls this with null, so completeBody still runs once if no failure
     * was reported before.
     */
    public final IOException handleIoException(IOException e) {
        boolean wasFailed = this.failed;
        if (wasFailed) {
            return e;
        }
        this.failed = true;
        return this.exchange.completeBody(false, true, e);
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // The flag is set before the length check, so a second close returns at once even if the
        // first one threw.
        this.closed = true;
        long expected = this.contentLength;
        // Example: with contentLength 100 and 60 bytes written, this throws, and the wrapped sink
        // is not closed.
        if (expected != -1 && this.bytesWritten != expected) {
            throw sneakyThrow(new ProtocolException("unexpected end of stream"));
        }
        try {
            // Lets the catch below see the IOException the call may throw undeclared
            if (false) {
                throw (IOException) null;
            }
            super.close();
            handleIoException(null);
        } catch (IOException e) {
            throw sneakyThrow(handleIoException(e));
        }
    }

    @Override
    public final void flush() {
        try {
            // Lets the catch below see the IOException the call may throw undeclared
            if (false) {
                throw (IOException) null;
            }
            super.flush();
        } catch (IOException e) {
            throw sneakyThrow(handleIoException(e));
        }
    }

    @Override
    public final void write(Buffer2 source, long byteCount) {
        source.getClass();
        if (!this.closed) {
            long expected = this.contentLength;
            // The limit is checked before writing, so an oversized write sends nothing. With limit
            // 100, 90 written and byteCount 20, the total of 110 is over 100, so it throws and
            // bytesWritten stays 90.
            if (expected != -1 && this.bytesWritten + byteCount > expected) {
                StringBuilder message = PathUtils.buildMessage("expected ", " bytes but received ", expected);
                message.append(this.bytesWritten + byteCount);
                throw sneakyThrow(new ProtocolException(message.toString()));
            }
            try {
                // Lets the catch below see the IOException the call may throw undeclared
                if (false) {
                    throw (IOException) null;
                }
                delegate.write(source, byteCount);
                // Bytes are counted only after the wrapped write returns, so a write that throws
                // adds nothing.
                this.bytesWritten += byteCount;
            } catch (IOException e) {
                throw sneakyThrow(handleIoException(e));
            }
        } else {
            // Writing after close passes the message "closed" to WeekField.throwIllegalState.
            WeekField.throwIllegalState("closed");
        }
    }

    // Throws a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
