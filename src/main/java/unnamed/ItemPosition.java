/*
 * Plain holder for an index, a count and a float offset, with no behavior.
 */
package unnamed;

public final class ItemPosition {
    public int index;
    public int count;
    public float offset;
}
