/*
 * Caches application icons per key, looking each one up by String.valueOf(key). Distinct key
 * objects with the same text are therefore fetched and stored separately.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * Loads and keeps the icons of the packages that the widget list groups its entries by.
 */
public final class PageIndicatorView {
    public final Context context;
    private final HashMap<Object, Drawable> icons = new HashMap<>();

    public PageIndicatorView(Context context) {
        this.context = context;
    }

    public Drawable loadPackageIcon(Object key) {
        if (key == null) {
            return null;
        }
        Drawable icon = icons.get(key);
        if (icon == null) {
            try {
                icon = context.getPackageManager().getApplicationIcon(String.valueOf(key));
                icons.put(key, icon);
            } catch (PackageManager.NameNotFoundException e) {
                // Unknown packages are not cached, so each later call tries the lookup again.
                return null;
            }
        }
        return icon;
    }
}
