/*
 * Stores a loaded bitmap in the helper's cache and shows it on the holder's icon view, but only
 * while that view is attached to a window.
 */
package unnamed

import android.graphics.Bitmap
import com.norsalix.launcher.cool.R

class BitmapCacheLambda(private val holder: ImageHolder, private val cache: CalendarWidgetHelper, private val iconKey: AppInfo, private val bitmap: Bitmap) {
    operator fun invoke() {
        val binding = holder.binding
        if (binding.iconView.isAttachedToWindow) {
            cache.bitmapCache[iconKey] = bitmap
            // The tag check skips the image if the row has since been bound to another key, though
            // the bitmap is still cached.
            if (binding.itemRoot.getTag(R.id.tag_job) == iconKey) {
                binding.iconView.setImageBitmap(bitmap)
            }
        }
    }
}
