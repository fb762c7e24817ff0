package unnamed;

/**
 * Thrown for a recurrence rule (RFC 5545 RRULE) that cannot be read.
 */
public final class InvalidRecurrenceException extends Exception {
    public InvalidRecurrenceException(String message) {
        super(message);
    }
}
