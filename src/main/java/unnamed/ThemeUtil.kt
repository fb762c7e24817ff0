/*
 * The loader keeps the theme set by loadTheme, so loadTheme must run before loadIcons for the
 * icons to follow the chosen theme. loadIcons walks the launcher activities in the order the
 * package manager lists them. For each one it asks the loader for a drawable name and resolves
 * that name in the theme package's context.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import com.welrovan.theme.store.ThemePreviewActivity

/**
 * Icons of the installed apps as the theme shown in the preview draws them; an app the theme has
 * no icon for keeps its own.
 */
class ThemeUtil(val activity: ThemePreviewActivity) {
    val loader = IconThemeLoader(true)

    fun loadTheme(context: Context, theme: String) {
        loader.setTheme(context, theme)
    }

    fun loadIcons(context: Context, max: Int): ArrayList<Drawable> {
        val pm = context.packageManager
        val icons = ArrayList<Drawable>()
        val apps = pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
        for (app in apps) {
            // Stops once max icons are collected, so a max of 12 gives at most 12 icons; fewer
            // launcher apps give fewer.
            if (icons.size >= max) break
            val component = ComponentName(app.activityInfo.packageName, app.activityInfo.name)
            var icon: Drawable? = null
            // The key is the component's toString form.
            val name = loader.getDrawableName(component.toString())
            val themeContext = loader.context
            if (name != null && themeContext != null) {
                // An id of 0 means the theme package has no drawable of that name, so the app's
                // own icon is used.
                val id = themeContext.resources.getIdentifier(name, "drawable", loader.packageName)
                if (id != 0) icon = themeContext.resources.getDrawable(id, null)
            }
            icons.add(icon ?: app.loadIcon(pm))
        }
        return icons
    }
}
