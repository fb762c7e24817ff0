package unnamed;

import android.graphics.drawable.Drawable;

/**
 * An installed icon pack or theme: its name, package and icon.
 */
public final class IconPackEntry {
    public final String appName;
    public final String packageName;
    public final Drawable icon;

    public IconPackEntry(String appName, String packageName, Drawable icon) {
        this.appName = appName;
        this.packageName = packageName;
        this.icon = icon;
    }
}
