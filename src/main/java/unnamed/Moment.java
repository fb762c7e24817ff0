package unnamed;

/**
 * A point in time of a recurrence, in milliseconds since the epoch.
 */
public final class Moment {
    private final long millis;

    public Moment(long millis) {
        this.millis = millis;
    }

    public long getMillis() {
        return millis;
    }
}
