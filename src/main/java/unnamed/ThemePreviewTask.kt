package unnamed

import com.welrovan.theme.store.ThemePreviewActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the preview with twelve icons of the theme. Type 2 uses the theme already loaded on the
 * main thread; types 0 (after applying) and 1 (first fill) load it first.
 */
class ThemePreviewTask(val activity: ThemePreviewActivity, val completion: Any?, val type: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bean = activity.bean
        if (type != 2) {
            activity.themeUtil.loadTheme(activity, if (bean.mIsZipTheme) bean.mThemeName else bean.mThemePackageName)
        }
        val icons = activity.themeUtil.loadIcons(activity, 12)
        synchronized(ThemePreviewActivity.themeCache) {
            ThemePreviewActivity.themeCache.clear()
            ThemePreviewActivity.themeCache.addAll(icons)
        }
        activity.viewModel.previewData.postValue(icons)
    }
}
