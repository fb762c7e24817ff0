/*
 * Coroutine body that decodes an image file, scales it to the screen and saves it as wallpaper,
 * then applies the screen size to the activity. Nothing happens unless the activity's fileRoot
 * exists, the file at path exists, and decoding yields a bitmap.
 */
package unnamed

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.os.Looper
import android.view.WindowManager

import com.welrovan.theme.store.ThemePreviewActivity

import java.io.File

import kotlinx.coroutines.CoroutineScope

class WallpaperApplyLambda(private val activity: ThemePreviewActivity, private val path: String) : suspend (CoroutineScope) -> Unit {
    /**
     * completion is accepted and ignored.
     */
    constructor(activity: ThemePreviewActivity, path: String, completion: Any?) : this(activity, path)

    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.fileRoot.exists() && File(path).exists()) {
            var bitmap: Bitmap? = null
            // Decode failures, including OutOfMemoryError, are swallowed and leave bitmap null;
            // decodeFile also returns null for data it cannot decode.
            try {
                bitmap = BitmapFactory.decodeFile(path)
            } catch (e: OutOfMemoryError) {
            } catch (e: Exception) {
            }

            if (bitmap != null) {
                val currentActivity = activity
                currentActivity.resources
                val wm = currentActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val screenSize: PointF = WallpaperConfigs.getScreenSize(wm)
                val scaledBitmap: Bitmap = WallpaperConfigs.fitToScreen(bitmap, screenSize)
                // The save captures the scaled bitmap and the application context, not the
                // activity.
                val runnable: Runnable = Runnable { WallpaperConfigs.saveWallpaper(currentActivity.applicationContext, scaledBitmap, screenSize) }
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    // Если мы на главном потоке — выполняем асинхронно
                    AsyncExecutor.execute(runnable)
                } else {
                    // Если уже фоновый поток — выполняем синхронно
                    runnable.run()
                }
                // Runs right after the save is handed off, so when called on the main thread the
                // save may still be in progress.
                WallpaperConfigs.applyScreenSize(currentActivity, screenSize)
            }
        }
    }
}
