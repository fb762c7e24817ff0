/*
 * Drives an HTTP/2 frame reader to the end of its input and then closes the session with codes
 * chosen by how reading ended. The reader is closed quietly on every path.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class Http2ReaderTask implements Function0 {
    public final Http2Session callback;
    public final Http2FrameReader reader;

    public Http2ReaderTask(Http2Session callback, Http2FrameReader reader) {
        this.callback = callback;
        this.reader = reader;
    }

    @Override
    public final Object invoke() {
        Http2Session session = callback;
        Http2FrameReader frameReader = reader;
        try {
            // The first nextFrame call passes true. If it returns false, the required preface was
            // not read, and this is handled as an IOException.
            if (!frameReader.nextFrame(true, this)) {
                throw new IOException("Required SETTINGS preface not received");
            }

            // Keeps reading frames until nextFrame returns false. Each frame is reported back
            // through this task.
            while (frameReader.nextFrame(false, this)) { }
        } catch (IOException e) {
            // An I/O failure is not rethrown. The session is closed with codes 2, 2 and the cause,
            // and invoke returns Unit normally.
            session.close(2, 2, e);
            EmptyBytes.closeQuietly(frameReader);
            return Unit.INSTANCE;
        } catch (Throwable e) {
            // Any other throwable closes the session with codes 3, 3 and no cause. The reader is
            // closed before the throwable is rethrown.
            session.close(3, 3, null);
            EmptyBytes.closeQuietly(frameReader);
            throw e;
        }

        // Normal end of input closes the session with codes 1 and 9.
        session.close(1, 9, null);
        EmptyBytes.closeQuietly(frameReader);
        return Unit.INSTANCE;
    }
}
