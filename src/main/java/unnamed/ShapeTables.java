/*
 * Four identical style tables, one per icon corner, each holding indices 0 through 3.
 */
package unnamed;

public final class ShapeTables {
    public static final int[] topLeftStyles = {0, 1, 2, 3};
    public static final int[] topRightStyles = {0, 1, 2, 3};
    public static final int[] bottomRightStyles = {0, 1, 2, 3};
    public static final int[] bottomLeftStyles = {0, 1, 2, 3};
}
