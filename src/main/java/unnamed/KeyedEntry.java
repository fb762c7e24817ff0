/*
 * Record that pairs a fixed key with a mutable text value, a count parsed from text, and a
 * timestamp.
 */
package unnamed;

public final class KeyedEntry {
    public final String key;
    public String value;
    public int count;
    public long timestamp;

    public KeyedEntry(final String key, final String value, final String countText, final long ts) {
        this.key = key;
        this.value = value;
        try {
            this.count = Integer.parseInt(countText);
        } catch (final Exception e) {
            e.printStackTrace();
            // An unparsable or null countText stores -56798 instead of throwing.
            this.count = -56798;
        }
        this.timestamp = ts;
    }

    /**
     * The key-only form leaves value null, and count and timestamp 0.
     */
    public KeyedEntry(final String key) {
        this.key = key;
    }
}
