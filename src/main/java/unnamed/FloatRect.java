/*
 * A mutable rectangle stored as left, top, width and height; right and bottom are computed on
 * demand, not stored.
 */
package unnamed;

public final class FloatRect {
    public float mLeft;
    public float mTop;
    public float mWidth;
    public float mHeight;

    /**
     * Right edge is left plus width; for example left 10 and width 30 give 40.
     */
    public final float getRight() {
        return this.mLeft + this.mWidth;
    }

    public final float getBottom() {
        return this.mTop + this.mHeight;
    }

    public final String toString() {
        // Prints the four stored values in order, e.g. [10.0 5.0 30.0 20.0], not the right and
        // bottom edges.
        StringBuilder sb = new StringBuilder("[");
        sb.append(this.mLeft);
        sb.append(" ");
        sb.append(this.mTop);
        sb.append(" ");
        sb.append(this.mWidth);
        sb.append(" ");
        sb.append(this.mHeight);
        sb.append("]");
        return sb.toString();
    }

    public FloatRect(float left, float top, float width, float height) {
        this.mLeft = left;
        this.mTop = top;
        this.mWidth = width;
        this.mHeight = height;
    }

    /**
     * Copies the four values, so later changes to either rectangle leave the other unchanged.
     */
    public FloatRect(FloatRect floatRect) {
        this.mLeft = floatRect.mLeft;
        this.mTop = floatRect.mTop;
        this.mWidth = floatRect.mWidth;
        this.mHeight = floatRect.mHeight;
    }
}
