package unnamed;

/**
 * A small map kept in one array: the key of entry i at 2i, its value at 2i + 1.
 */
public class CompactMap {
    public Object[] array;
    public int size;

    public CompactMap(int capacity) {
        this.array = new Object[Math.max(0, capacity) * 2];
    }
}
