/*
 * Holds a fixed interval in milliseconds, set once at construction.
 */
package unnamed;

public final class Throttler {
    public final long intervalMillis;

    public Throttler(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }
}
