package unnamed;

import java.util.Arrays;
import java.util.NoSuchElementException;

/**
 * A reusable queue of recurrence instances (packed long values), read in the order they were
 * added.
 */
public final class InstanceBuffer {
    private long[] values = new long[16];
    private int size;
    private int next;

    public void add(long value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    public void clear() {
        size = 0;
        next = 0;
    }

    public boolean hasNext() {
        return next < size;
    }

    public long next() {
        if (next >= size) {
            throw new NoSuchElementException();
        }
        return values[next++];
    }
}
