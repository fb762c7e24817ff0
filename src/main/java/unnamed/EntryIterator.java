package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Walks the entries of a CompactMap in index order.
 */
public final class EntryIterator implements Iterator<Map.Entry<Object, Object>> {
    private final CompactMap map;
    private int index;

    public EntryIterator(CompactMap map) {
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        return index < map.size;
    }

    @Override
    public Map.Entry<Object, Object> next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = index++;
        return new AbstractMap.SimpleEntry<>(map.array[2 * i], map.array[2 * i + 1]);
    }
}
