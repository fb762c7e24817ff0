/*
 * closeInput and closeOutput only delegate to closeQuietly, so all three skip a null argument and
 * swallow IOException.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams and ignores the errors of closing.
 */
public final class StreamUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // A runtime exception thrown by close still propagates; only IOException is
                // swallowed.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeInput(Closeable input) {
        closeQuietly(input);
    }

    public static void closeOutput(Closeable output) {
        closeQuietly(output);
    }
}
