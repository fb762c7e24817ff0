/*
 * A solid color drawable whose intrinsic size comes from the public width and height fields. Both
 * are 0 until set, instead of the -1 a Drawable reports for having no intrinsic size.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

public final class SizedColorDrawable extends ColorDrawable {
    public int height;
    public int width;

    public SizedColorDrawable(final int color) {
        super(color);
    }

    @Override
    public final int getIntrinsicHeight() {
        return height;
    }

    @Override
    public final int getIntrinsicWidth() {
        return width;
    }
}
