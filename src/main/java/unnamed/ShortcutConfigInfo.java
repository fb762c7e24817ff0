/*
 * Holds a component name and a user field; subclasses supply the icon and the label.
 */
package unnamed;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

public abstract class ShortcutConfigInfo {
    public ComponentName componentName;
    public AnalyticsTracker user;

    public abstract Drawable getIcon();

    public abstract CharSequence getLabel();
}
