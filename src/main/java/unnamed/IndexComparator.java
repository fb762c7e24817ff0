package unnamed;

import java.util.Comparator;

/**
 * Orders items by their grid position, row by row, for a grid of the given width.
 */
public final class IndexComparator implements Comparator {

    public final int columns;
    public final int type;

    public IndexComparator(int columns, int type) {
        this.columns = columns;
        this.type = type;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        final ItemInfo left = (ItemInfo) lhs;
        final ItemInfo right = (ItemInfo) rhs;
        return Integer.compare(left.cellY * columns + left.cellX, right.cellY * columns + right.cellX);
    }
}
