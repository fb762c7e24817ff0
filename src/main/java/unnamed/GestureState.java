/*
 * A plain mutable holder for a gesture's start and end points, its pointer count and its active
 * pointer index.
 */
package unnamed;

public final class GestureState {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public int pointerCount;
    public int activeIndex;
}
