/*
 * Groups an icon view with a context object and an int array.
 */
package unnamed;

import android.widget.ImageView;

public final class NetworkIconHolder {
    public Object context;
    public ImageView icon;
    public int[] icons;
}
