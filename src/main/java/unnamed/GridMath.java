package unnamed;

/**
 * Integer arithmetic for evenly spaced grids.
 */
public final class GridMath {
    private GridMath() {
    }

    /**
     * The width left over by count items of itemSize in total, split into gaps equal parts.
     */
    public static int gap(int itemSize, int count, int total, int gaps) {
        return (total - itemSize * count) / gaps;
    }
}
