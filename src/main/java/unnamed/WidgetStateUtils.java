package unnamed;

import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.ParcelFileDescriptor;

/**
 * The shared objects of the customization screens, and the stored state of the widget box's
 * widgets, kept per widget in the "widget_data_<id>" preferences.
 */
public final class WidgetStateUtils {
    public Object prefsHelper;
    public Object iconEmptyWidget;
    public Object wallpaperEmptyWidget;
    public ViewHolderFactory wallpaperPreferences;

    /**
     * Opens the wallpaper files of the system.
     */
    public static final class WallpaperHelper {
        public final Context context;

        public WallpaperHelper(Context context) {
            this.context = context;
        }

        /**
         * which is WallpaperManager.FLAG_SYSTEM or FLAG_LOCK; null when there is no such file.
         */
        public ParcelFileDescriptor openSystemWallpaper(int which) {
            return WallpaperManager.getInstance(context).getWallpaperFile(which);
        }
    }

    public synchronized ViewHolderFactory getViewHolderFactory(Context context) {
        if (wallpaperPreferences == null) {
            wallpaperPreferences = new ViewHolderFactory(context.getApplicationContext(), 6);
        }
        return wallpaperPreferences;
    }

    public WallpaperHelper getWallpaperHelper(Context context) {
        return new WallpaperHelper(context.getApplicationContext());
    }

    public IconInflater getIconInflater(Context context) {
        return new IconInflater(context);
    }

    private static SharedPreferences widgetPrefs(int widgetId, Context context) {
        return context.getSharedPreferences("widget_data_" + widgetId, Context.MODE_PRIVATE);
    }

    /**
     * A widget has data once a widget type was chosen for it.
     */
    public static boolean hasWidgetData(int widgetId, Context context) {
        return widgetPrefs(widgetId, context).contains("type");
    }

    public static boolean isConfigured(int widgetId, Context context) {
        return hasWidgetData(widgetId, context);
    }

    public static void clearWidgetData(int widgetId, Context context) {
        widgetPrefs(widgetId, context).edit().clear().apply();
    }

    /**
     * Marks the widget as waiting for its set-up in the widget picker.
     */
    public static void markPending(int widgetId, Context context) {
        widgetPrefs(widgetId, context).edit().putBoolean("pending_config", true).apply();
    }

    /**
     * Asks the widget's provider to redraw that widget.
     */
    public static void updateWidget(int widgetId, Context context) {
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId);
        if (info == null || info.provider == null) {
            return;
        }
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setComponent(info.provider);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
        context.sendBroadcast(intent);
    }

    private static WidgetStateUtils instance;
    private Context context;

    /**
     * The widget box's instance, bound to the application context.
     */
    public static synchronized WidgetStateUtils getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetStateUtils();
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * Asks every widget of this package to redraw.
     */
    public void refresh() {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            if (context.getPackageName().equals(info.provider.getPackageName())) {
                for (int id : manager.getAppWidgetIds(info.provider)) {
                    updateWidget(id, context);
                }
            }
        }
    }
}
