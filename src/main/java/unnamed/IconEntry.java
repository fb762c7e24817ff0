package unnamed;

import android.graphics.Bitmap;

/**
 * The label and icon the icon cache keeps for one component.
 */
public final class IconEntry {
    public Bitmap icon;
    public CharSequence title;
}
