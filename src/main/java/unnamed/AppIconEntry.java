/*
 * Queries the launchable activities once on a background thread and fills three shared lists from
 * that single pass: this class's apps, AppInfo3.cachedApps and AppEntry.loadedApps, the last with
 * ready launch intents. load holds the apps lock around both the empty check and the fill, so
 * concurrent loads run the query once. The callback is posted to the main thread whether or not a
 * query ran. Icons are turned into bitmaps, reusing a drawable's own bitmap where it has one.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * An app the clock and shortcut widgets can show an icon for and start.
 */
public class AppIconEntry extends AppInfo3 {
    /** Launcher apps loaded for the widgets' app pickers. */
    public static final ArrayList<AppIconEntry> apps = new ArrayList<>();
    /**
     * Same list object as apps, so both names see the same contents and share one lock.
     */
    public static final ArrayList<AppIconEntry> cachedEntries = apps;
    /** Apps the floating window lists first. */
    public static final ArrayList<AppInfo3> favorites = selectedApps;

    /**
     * loadLocked sets this to the same value as componentName.
     */
    public ComponentName component;

    /**
     * Loads the launcher apps on a background thread when they are not loaded yet, then calls
     * back on the main thread.
     */
    public static void load(Context context, Object callback) {
        // The thread keeps only the application context, not the caller's.
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            synchronized (apps) {
                // An empty list means not loaded; if the query itself finds no apps, the next load
                // queries again.
                if (apps.isEmpty()) {
                    loadLocked(appContext);
                }
            }
            // A Resettable callback is reset, otherwise a Runnable is run; any other object,
            // including null, is ignored.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback instanceof Resettable) {
                    ((Resettable) callback).reset();
                } else if (callback instanceof Runnable) {
                    ((Runnable) callback).run();
                }
            });
        }, "app-icons").start();
    }

    public static void loadApps(Context context, Object callback) {
        load(context, callback);
    }

    private static void loadLocked(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
        // Results go into local lists first, so the shared lists change only after the whole query
        // has finished.
        ArrayList<AppIconEntry> loaded = new ArrayList<>();
        ArrayList<AppEntry> loadedEntries = new ArrayList<>();
        for (ResolveInfo info : activities) {
            AppIconEntry entry = new AppIconEntry();
            entry.packageName = info.activityInfo.packageName;
            entry.componentName = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            entry.component = entry.componentName;
            entry.label = String.valueOf(info.loadLabel(pm));
            entry.title = entry.label;
            entry.icon = toBitmap(info.loadIcon(pm));
            entry.iconBitmap = entry.icon;
            loaded.add(entry);

            AppEntry appEntry = new AppEntry(entry.componentName, AnalyticsTracker.myUser());
            appEntry.title = entry.label;
            appEntry.icon = entry.icon;
            appEntry.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(entry.componentName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loadedEntries.add(appEntry);
        }
        // apps is appended to, not cleared; it is only reached while apps is empty under the same
        // lock.
        apps.addAll(loaded);
        // cachedApps and AppEntry.loadedApps are cleared and refilled under their own locks, so
        // code holding either lock sees the list before or after the swap, never half filled.
        synchronized (cachedApps) {
            cachedApps.clear();
            cachedApps.addAll(loaded);
        }
        synchronized (AppEntry.loadedApps) {
            AppEntry.loadedApps.clear();
            AppEntry.loadedApps.addAll(loadedEntries);
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is reused without drawing.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1; clamping to 1 keeps createBitmap from
        // rejecting a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
