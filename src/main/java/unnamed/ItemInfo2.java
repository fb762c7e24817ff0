package unnamed;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An icon on the desktop, in the dock or in a folder that starts an intent: an app (itemType 0)
 * or a shortcut (itemType 1).
 */
public class ItemInfo2 extends ItemInfo {
    public Intent intent;
    public Bitmap iconBitmap;
    public Bitmap icon;
    public boolean usingFallbackIcon;
    public boolean usingLowResIcon;
    public int appWidgetId = -1;

    public ItemInfo2() {
        itemType = 1;
    }

    /** An app item for the app, launched by the app's main intent. */
    public ItemInfo2(AppInfo2 app) {
        itemType = 0;
        title = app.title;
        intent = new Intent(app.intent);
        iconBitmap = app.iconBitmap;
        icon = app.iconBitmap;
        usingLowResIcon = app.usingLowResIcon;
        user = app.user;
    }

    /** An app item for the activity, with its label and icon taken from the cache. */
    public ItemInfo2(ComponentName componentName, IconCache cache) {
        itemType = 0;
        intent = AppInfo2.makeLaunchIntent(componentName);
        cache.getTitleAndIcon(this, componentName, cache.launcherApps.resolveActivity(intent, user), user, false);
    }

    public Bitmap getIcon(IconCache cache) {
        if (iconBitmap == null) {
            iconBitmap = icon;
        }
        if (iconBitmap == null && cache != null) {
            ComponentName component = getTargetComponent();
            if (component != null) {
                cache.getTitleAndIcon(this, component, cache.launcherApps.resolveActivity(intent, user), user, false);
            } else {
                iconBitmap = icon = cache.getDefaultIcon(user);
                usingFallbackIcon = true;
            }
        }
        return iconBitmap;
    }

    @Override
    public ComponentName getTargetComponent() {
        return intent == null ? null : intent.getComponent();
    }

    public String getTargetPackage() {
        ComponentName component = getTargetComponent();
        if (component != null) {
            return component.getPackageName();
        }
        return intent == null ? null : intent.getPackage();
    }

    @Override
    public void addToContentValues(ContentValues values) {
        super.addToContentValues(values);
        values.put("title", title == null ? null : title.toString());
        values.put("intent", intent == null ? null : intent.toUri(0));
        values.put("appWidgetId", appWidgetId);
        if (itemType != 0 && iconBitmap != null) {
            values.put("iconType", 1);
            values.put("icon", flattenBitmap(iconBitmap));
        }
    }
}
