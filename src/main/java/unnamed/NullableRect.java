/*
 * Supplies a rectangle: type 0 returns it as stored, and any other type returns null when the
 * rectangle is empty.
 */
package unnamed;

import android.graphics.Rect;

public final class NullableRect extends vz2 {
    public final int type;
    public final Rect rect;

    public NullableRect(int type, Rect rect) {
        super();
        this.type = type;
        this.rect = rect;
    }

    @Override
    public final Rect a() {
        switch (this.type) {
            case 0:
                return this.rect;
            default:
                // isEmpty is true when right ≤ left or bottom ≤ top, so a rect of (0, 0, 0, 5)
                // yields null here.
                return this.rect.isEmpty() ? null : this.rect;
        }
    }

}
