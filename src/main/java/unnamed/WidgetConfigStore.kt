package unnamed

import android.content.Context

/**
 * The layer config a widget was built from, stored by widget id.
 */
object WidgetConfigStore {
    @JvmStatic
    fun saveLayerConfig(context: Context, widgetId: Int, json: String) {
        context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).edit()
            .putString("pref_widget_layer_cfg_$widgetId", json).apply()
    }
}
