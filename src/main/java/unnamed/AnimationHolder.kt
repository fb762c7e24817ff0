package unnamed

import android.view.View

/**
 * Holds the view an animation runs on.
 */
interface AnimationHolder {
    val view: View
}
