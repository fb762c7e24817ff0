package unnamed

import com.welrovan.theme.store.ThemePreviewActivity

/**
 * Redraws the preview icons: type 0 when new preview data arrives, type 1 when a preview task
 * has finished (on any thread).
 */
class ThemePreviewLambda(val activity: ThemePreviewActivity, val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (type == 0) {
            activity.adapter.notifyDataSetChanged()
        } else {
            activity.runOnUiThread { activity.adapter.notifyDataSetChanged() }
        }
    }
}
