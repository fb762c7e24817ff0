/*
 * Mutable pair of float coordinates; callers read and write the fields directly.
 */
package unnamed;

public final class FloatPoint {
    public float x;
    public float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public FloatPoint() {}
}
