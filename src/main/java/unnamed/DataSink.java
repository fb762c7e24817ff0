package unnamed;

import java.io.Closeable;
import java.io.Flushable;

/**
 * close and flush are redeclared without throws IOException, so implementations cannot throw
 * checked exceptions from them.
 */
public interface DataSink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    vx2 timeout();

    void write(Buffer2 source, long byteCount);
}
