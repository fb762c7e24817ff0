package unnamed

import android.app.WallpaperManager
import android.content.Context
import java.io.InputStream

/**
 * Wallpaper calls for platforms that keep separate home and lock screen wallpapers; which picks
 * them (WallpaperManager.FLAG_SYSTEM, FLAG_LOCK).
 */
class ModernWallpaperHandler(context: Context) : MultiRoleHandler(context) {
    override fun setWallpaperStream(input: InputStream, which: Int) {
        (target as WallpaperManager).setStream(input, null, true, which)
    }

    override fun clearWallpaper(which: Int) {
        (target as WallpaperManager).clear(which)
    }
}
