package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * An app shown outside the all-apps grid: a suggested or recently installed app at the top of
 * the drawer (type 100 top app, 101 new install, 102 update, 107 ad), or an entry of the app list
 * that widgets pick their shortcuts from.
 */
public class AppEntry extends ItemInfo {
    /** Launcher apps loaded for the widgets' app pickers. */
    public static final ArrayList entries = new ArrayList();
    public static final ArrayList loadedApps = entries;

    public ComponentName componentName;
    public Intent intent;
    public Bitmap icon;
    public String packageName;
    public int type;

    public AppEntry() {
    }

    public AppEntry(AppInfo2 app) {
        itemType = app.itemType;
        title = app.title;
        componentName = app.componentName;
        packageName = app.componentName == null ? null : app.componentName.getPackageName();
        intent = app.intent == null ? null : new Intent(app.intent);
        icon = app.iconBitmap;
        user = app.user;
    }

    public AppEntry(ComponentName componentName, AnalyticsTracker user) {
        this.componentName = componentName;
        this.packageName = componentName == null ? null : componentName.getPackageName();
        this.user = user;
    }

    @Override
    public ComponentName getTargetComponent() {
        return componentName;
    }
}
