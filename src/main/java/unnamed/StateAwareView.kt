package unnamed

import android.graphics.drawable.Drawable

/**
 * A view that keeps a drawable for its pressed/checked state; dropping it and calling
 * drawableStateChanged makes the view pick its state drawable again.
 */
interface StateAwareView {
    var stateDrawable: Drawable?

    fun drawableStateChanged()
}
