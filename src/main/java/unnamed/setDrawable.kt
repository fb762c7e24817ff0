/*
 * Shows a drawable resource, loaded through the view's context, in the image view.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat

fun setDrawable(view: View, resId: Int, imageView: ImageView) {
    imageView.setImageDrawable(ContextCompat.getDrawable(view.context, resId))
}
