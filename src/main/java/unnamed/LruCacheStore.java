/*
 * Wraps a map created with access order, so each read moves its entry last.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LruCacheStore {
    public final LinkedHashMap entries = new LinkedHashMap(0, 0.75f, true);
}
