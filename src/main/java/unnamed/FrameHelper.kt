package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * Shows the frame for the current value of its state flow.
 */
abstract class FrameHelper {
    abstract val state: StateFlow<Any?>

    abstract fun showFrame(value: Any?)

    companion object {
        @JvmStatic
        fun applyState(helper: FrameHelper, value: Any?) {
            helper.showFrame(value)
        }
    }
}
