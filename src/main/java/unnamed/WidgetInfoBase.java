/*
 * Abstract description of a widget entry that exposes its component name, label and owning
 * application info, plus a preview and an icon drawable fetched with an int and a Context.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

public abstract class WidgetInfoBase {
    public abstract ComponentName getComponentName();

    public abstract Drawable getPreview(int i, Context context);

    public abstract Drawable getIcon(int i, Context context);

    public abstract CharSequence getLabel();

    public abstract ApplicationInfo getApplicationInfo();
}
