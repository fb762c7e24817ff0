/*
 * A least-recently-used map from DigestKey to String, capped at maxSize entries; get and put both
 * lock on the cache itself.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SizedCache {
    public final long maxSize;
    /**
     * Access order (true) moves a key to the end on every get or put, so iteration starts at the
     * least recently used key.
     */
    public final LinkedHashMap<DigestKey, String> entries = new LinkedHashMap<>(100, 0.75f, true);

    public SizedCache(long maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized String get(DigestKey key) {
        return this.entries.get(key);
    }

    public synchronized String put(DigestKey key, String value) {
        String previous = this.entries.put(key, value);
        // Evicts from the front until the size fits: with maxSize 2, a third key drops the key
        // touched longest ago.
        while (this.entries.size() > this.maxSize) {
            Map.Entry<DigestKey, String> eldest = this.entries.entrySet().iterator().next();
            this.entries.remove(eldest.getKey());
        }
        return previous;
    }
}
