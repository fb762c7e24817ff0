/*
 * Reads and writes per-widget settings in the kk_widget_prefs file. Each key is a setting prefix
 * followed by the widget id; for example, widget 7's clock theme is stored at clock_theme_7.
 * String setters go through put, and getters return an empty string when the key is unset. The
 * colour and bitmap helpers delegate to ColorUtils and PathUtils.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

/**
 * The settings of the launcher's own widgets, kept per widget id in the "kk_widget_prefs"
 * preferences, and small colour and bitmap helpers.
 */
public final class WidgetUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("kk_widget_prefs", Context.MODE_PRIVATE);
    }

    /**
     * apply returns at once and writes to disk later. A read right after it already sees the new
     * value in memory.
     */
    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getClockTheme(int widgetId, Context context) {
        return prefs(context).getString("clock_theme_" + widgetId, "");
    }

    public static String getClockFormat(int widgetId, Context context) {
        return prefs(context).getString("clock_format_" + widgetId, "");
    }

    /**
     * Same key as getClockTheme, so the theme key and the clock theme are one value.
     */
    public static String getThemeKey(int widgetId, Context context) {
        return getClockTheme(widgetId, context);
    }

    public static String getWeatherTheme(int widgetId, Context context) {
        return prefs(context).getString("weather_theme_" + widgetId, "");
    }

    public static String getWidgetSetting(int widgetId, Context context) {
        return prefs(context).getString("widget_setting_" + widgetId, "");
    }

    public static String getWidgetConfig(int widgetId, Context context) {
        return prefs(context).getString("widget_config_" + widgetId, "");
    }

    /**
     * Written at the key that getWidgetConfig reads.
     */
    public static void saveWidgetConfig(Context context, int widgetId, String json) {
        put(context, "widget_config_" + widgetId, json);
    }

    /**
     * Written at the key that WidgetPrefs.getWidgetBg reads.
     */
    public static void saveBackground(Context context, int widgetId, String json) {
        put(context, "widget_bg_" + widgetId, json);
    }

    public static void saveCardWidget(Context context, int widgetId, String label) {
        put(context, "card_widget_" + widgetId, label);
    }

    public static void saveListWidget(Context context, int widgetId, String label) {
        put(context, "list_widget_" + widgetId, label);
    }

    /**
     * color is unboxed for putInt, so a null color throws NullPointerException.
     */
    public static void setWidgetColor(Context context, int widgetId, Integer color) {
        prefs(context).edit().putInt("widget_color_" + widgetId, color).apply();
    }

    public static void updateFrame(Context context, int widgetId, String filePath) {
        put(context, "widget_frame_" + widgetId, filePath);
    }

    /**
     * Appends value to prefix: withValue(7, "clock_theme_") gives "clock_theme_7".
     */
    public static String withValue(int value, String prefix) {
        return prefix + value;
    }

    /**
     * WCAG relative luminance, 0 for black to 1 for white.
     */
    public static double relativeLuminance(int color) {
        // For example, white 0xFFFFFFFF gives 1.0 and black 0xFF000000 gives 0.0.
        return androidx.core.graphics.ColorUtils.calculateLuminance(color);
    }

    public static Bitmap roundedResource(Context context, int drawableRes, Context resContext, int radiusRes) {
        return PathUtils.decodeRoundedBitmap(context, drawableRes, resContext, radiusRes);
    }

    /**
     * Written at the key that getClockTheme and getThemeKey read.
     */
    public static void setClockTheme(int widgetId, Context context, String theme) {
        put(context, "clock_theme_" + widgetId, theme);
    }
}
