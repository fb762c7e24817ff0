/*
 * Joins two strings into a builder that callers can keep appending to.
 */
package unnamed;

public final class ConcatUtil {
    public static StringBuilder of(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
