package unnamed

import androidx.fragment.app.Fragment

/**
 * A screen part editing the widget named name, with the items it offers in data.
 */
open class WidgetSaveHost : Fragment() {
    var name: String = ""
    val data = ArrayList<Any>()
}
