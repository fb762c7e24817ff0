/*
 * Wraps a stream so that, after mark(n), at most n more bytes can be read or skipped before end of
 * stream is reported. clampToLimit shrinks each request, consume subtracts what was actually read,
 * and reset removes the limit again.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream
{
    // Integer.MIN_VALUE means that no limit is set
    public int remaining = Integer.MIN_VALUE;

    public LimitedInputStream(java.io.InputStream in)
    {
        super(in);
    }

    /**
     * Returns -1 when the budget is spent, the request when there is no limit or it fits, and
     * otherwise what is left; 10 left with a request of 64 gives 10.
     */
    public final long clampToLimit(long request)
    {
        if (this.remaining == 0) return -1;

        return this.remaining == Integer.MIN_VALUE || (request <= this.remaining)
                ? request
                : this.remaining;
    }

    @Override
    public final synchronized void mark(int readLimit)
    {
        super.mark(readLimit);
        // The mark's read limit becomes the byte budget.
        this.remaining = readLimit;
    }

    @Override
    public final int read() throws IOException
    {
        if (clampToLimit(1) == -1) return -1;

        final int n = super.read();
        consume(1);

        return n;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException
    {
        int request = (int) clampToLimit(len);

        if (request == -1) return -1;

        final int n = super.read(b, off, request);
        consume(n);

        return n;
    }

    @Override
    public final synchronized void reset() throws IOException
    {
        super.reset();
        this.remaining = Integer.MIN_VALUE;
    }

    @Override
    public final long skip(long n) throws IOException
    {
        n = clampToLimit(n);
        // At the limit, skip reports 0 bytes skipped rather than -1.
        if (n == -1) return 0;

        n = super.skip(n);
        consume(n);

        return n;
    }

    @Override
    public final int available() throws IOException
    {
        if (this.remaining == Integer.MIN_VALUE) return super.available();
        // Never reports more bytes than the budget allows.
        return Math.min(this.remaining, super.available());
    }

    public final void consume(long read)
    {
        if (this.remaining != Integer.MIN_VALUE)
        {
            // A -1 end-of-stream result is not subtracted, so it cannot raise the budget.
            if (read != -1) this.remaining -= read;
        }
    }
}
