/*
 * A set of any objects that keeps their insertion order.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class ArraySetCompat extends LinkedHashSet<Object> {
    public ArraySetCompat(int capacity) {
        super(capacity);
    }
}
