package unnamed

import android.app.WallpaperManager
import android.graphics.BitmapFactory
import com.welrovan.lib.theme.ThemeDownloadActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sets the wallpaper image of a downloaded theme, read from path, as the wallpaper.
 */
class ThemeDownloadTask(
    private val path: String,
    private val activity: ThemeDownloadActivity,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val bitmap = BitmapFactory.decodeFile(path) ?: return Unit
        WallpaperManager.getInstance(activity).setBitmap(bitmap)
        return Unit
    }
}
