/*
 * A corner's style and size; a new instance has a null style and zero size.
 */
package unnamed;

public final class PathCorner {
    public enum Style {
        NONE, CURVE, ROUND, CUT
    }

    public Style style;
    public int size;
}
