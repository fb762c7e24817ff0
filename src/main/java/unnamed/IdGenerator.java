package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out ids unique within the running app.
 */
public final class IdGenerator {
    private static final AtomicInteger next = new AtomicInteger(1);

    public static int next() {
        return next.getAndIncrement();
    }
}
