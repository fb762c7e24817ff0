package unnamed

import android.content.Context
import org.json.JSONObject

/**
 * The colour theme options known to the picker. The applied one is read from the stored theme
 * customization (theme_customization_overlay_packages): its style, colour source and colours.
 */
open class ThemeOptionsManager(val context: Context) : OptionsManager {
    val themeOptions = ArrayList<Any?>()

    fun addOption(option: ThemeOption?) {
        if (option != null) themeOptions.add(option)
    }

    fun currentOption(): ThemeOption? {
        val stored = PrefsHelper.getInstance(context).getString(PrefsHelper.getPrefsName(context), "theme_customization_overlay_packages", "{}")
        val json = runCatching { JSONObject(stored ?: "{}") }.getOrNull() ?: return null
        val option = ThemeOption()
        option.style = json.optString("android.theme.customization.theme_style")
        option.source = json.optString("android.theme.customization.color_source")
        for (key in json.keys()) {
            option.colorMap[key] = json.opt(key)
        }
        return option
    }
}
