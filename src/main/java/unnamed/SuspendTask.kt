package unnamed

import com.norsalix.launcher.ChoseAppsActivity
import com.welrovan.lib.theme.ThemeDownloadActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Background work of a screen, chosen by kind. 0 fills the app chooser's list, 5 records the
 * theme being applied, 6 loads a wallpaper list.
 */
class SuspendTask(
    @JvmField val host: Any?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                // The model's apps, without those named in the ';'-separated filter.
                val activity = host as ChoseAppsActivity
                val hidden = (activity.filterApps ?: "").split(";").filter { it.isNotEmpty() }.toSet()
                val apps = ArrayList<Any>()
                val items = activity.launcherModel.appsList.items ?: ArrayList<Any>()
                for (item in items) {
                    val component = (item as AppInfo2).componentName
                    if (component == null || !hidden.contains(component.flattenToString())) {
                        apps.add(item)
                    }
                }
                activity.appList = apps
                return Unit
            }
            5 -> {
                // The applied theme is what the launcher loads on its next start.
                val activity = host as ThemeDownloadActivity
                val bean = activity.dataBean
                val prefs = PrefsHelper.getInstance(activity)
                prefs.putString(PrefsHelper.getPrefsName(activity), "pref_theme_package_name", bean.mThemePackageName)
                prefs.putString(PrefsHelper.getPrefsName(activity), "theme_file_name", bean.mThemeName)
                return Unit
            }
            else -> return ArrayList<Any?>()
        }
    }
}
