/*
 * Reads a widget's background string from kk_widget_prefs, at the key that
 * WidgetUtils.saveBackground writes.
 */
package unnamed;

import android.content.Context;

public final class WidgetPrefs {
    public static String getWidgetBg(int widgetId, Context context) {
        return context.getSharedPreferences("kk_widget_prefs", Context.MODE_PRIVATE).getString("widget_bg_" + widgetId, "");
    }
}
