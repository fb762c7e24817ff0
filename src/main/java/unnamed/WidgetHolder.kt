package unnamed

import androidx.fragment.app.Fragment
import com.welrovan.cmnwidgetsdk.ComposeWidgetView

/**
 * A screen part showing one ComposeWidgetView.
 */
open class WidgetHolder : Fragment() {
    lateinit var composeWidgetView: ComposeWidgetView
}
