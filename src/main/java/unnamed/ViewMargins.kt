package unnamed

import android.view.View

/**
 * Views that keep a bottom margin above the navigation bar, each with its own base margin in
 * margins (none counts as 0).
 */
class ViewMargins : ArrayList<View>() {
    val margins = HashMap<View, Int>()
}
