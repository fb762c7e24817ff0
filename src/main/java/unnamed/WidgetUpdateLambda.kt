/*
 * Loads a widget config into the host's view, then moves the adapter's selection to position.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.view.InputEvent

import kotlin.coroutines.CoroutineContext

class WidgetUpdateLambda {
    suspend fun widgetCall(host: ComposeWidgetHost, dataJson: String, widgetThemeAdapter: ThemePreviewAdapter, position: Int) {
        host.composeWidgetView.loadConfig(dataJson)
        // The old row is notified before selectedPosition is overwritten, so both the old and new
        // rows redraw; if position is unchanged that row is notified twice.
        widgetThemeAdapter.notifyItemChanged(widgetThemeAdapter.selectedPosition)
        widgetThemeAdapter.selectedPosition = position
        widgetThemeAdapter.notifyItemChanged(position)
    }
}
