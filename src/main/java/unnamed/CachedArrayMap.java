/*
 * A SimpleArrayMap that copies its size into the public count field after each put, remove,
 * removeAt and clear.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

public final class CachedArrayMap extends SimpleArrayMap<Object, Object> {
    public int count;

    public CachedArrayMap(int capacity) {
        super(capacity);
    }

    @Override
    public Object put(Object key, Object value) {
        Object previous = super.put(key, value);
        // Recomputed from size, so a put that replaces an existing key leaves count unchanged.
        this.count = size();
        return previous;
    }

    @Override
    public Object remove(Object key) {
        Object previous = super.remove(key);
        this.count = size();
        return previous;
    }

    @Override
    public Object removeAt(int index) {
        Object previous = super.removeAt(index);
        this.count = size();
        return previous;
    }

    @Override
    public void clear() {
        super.clear();
        this.count = 0;
    }
}
