package unnamed

import android.view.View

/**
 * A screen listing wallpapers: the loaded items and the view shown while there are none.
 */
abstract class WallpaperProvider {
    @JvmField
    val items = ArrayList<Any?>()

    abstract val binding: ListBinding?

    interface ListBinding {
        val emptyView: View?
    }
}
