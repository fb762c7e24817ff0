/*
 * Holds one static delay value shared program-wide, zero until assigned.
 */
package unnamed;

public final class DelayDefaults {
    public static int defaultDelay;
}
