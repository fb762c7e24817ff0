/*
 * Static helpers for failures; forElement returns its exception instead of throwing it, so the
 * caller must throw it.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

public final class Failures {
    public static RuntimeException forElement(Iterator iterator) {
        // Consumes the iterator's next element to build the message; an exhausted iterator throws
        // NoSuchElementException here instead.
        return new ClassCastException(String.valueOf(iterator.next()));
    }

    public static void raise(String message) throws IOException {
        throw new IOException(message);
    }

    public static void raiseCause(Throwable cause) {
        throw new RuntimeException(cause);
    }
}
