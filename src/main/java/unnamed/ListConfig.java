/*
 * Keeps a source request, a delay in milliseconds and a new empty entry list, while bits of mask
 * replace selected arguments with defaults before they are checked and stored.
 */
package unnamed;

import java.util.ArrayList;

public final class ListConfig {
    public final Request2 source;
    public final long delayMs;
    public final ArrayList entries;

    // Bits set in mask select the default value for the matching argument
    public ListConfig(
            Request2 source,
            boolean limitValue,
            String intervalExpression,
            long startTimeMs,
            long endTimeMs,
            long intervalMs,
            int pageSize,
            long initialDelayMs,
            int maxRetries,
            int timeoutSeconds,
            Long timeoutInSeconds,
            Long initialDelaySeconds,
            Long keepAliveSeconds,
            int mask) {
        // Bit 0x4 replaces intervalExpression with an empty string, so a null value passes the
        // check below when that bit is set.
        intervalExpression = (mask & 0x4) != 0 ? "" : intervalExpression;
        // getClass() serves as a null check: a null source, or a null intervalExpression without
        // bit 0x4, throws NullPointerException.
        source.getClass();
        intervalExpression.getClass();
        // Bit 0x80 replaces the delay with -1; e.g. mask 0x84 yields an empty interval and a
        // delayMs of -1.
        initialDelayMs = (mask & 0x80) != 0 ? -1L : initialDelayMs;
        this.source = source;
        this.delayMs = initialDelayMs;
        // Each instance gets its own empty list.
        this.entries = new ArrayList<>();
    }
}
