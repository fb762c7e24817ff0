/*
 * An abstract holder of an icon view and an int array; subclasses supply currentState.
 */
package unnamed;

import android.widget.ImageView;

public abstract class IconStateHolder {
    public ImageView icon;
    public int[] icons;

    public abstract int currentState();
}
