package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welrovan.lib.theme.ThemeDownloadActivity

/**
 * Puts the small first preview of the theme (type 0 from its URL, type 1 from a bundled
 * drawable) behind the download screen.
 */
class ImageLoadCallback(val activity: ThemeDownloadActivity, val type: Int) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.binding.rootLayout.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
