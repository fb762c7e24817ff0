package unnamed;

import android.graphics.drawable.Drawable;

/**
 * An installed icon pack offered in the icon editor: its label, its package and its icon.
 */
public final class IconPackEntry2 {
    public final String appName;
    public final String packageName;
    public final Drawable icon;

    public IconPackEntry2(String appName, String packageName, Drawable icon) {
        this.appName = appName;
        this.packageName = packageName;
        this.icon = icon;
    }
}
