package unnamed

import com.teldarel.edit.lib.IconEditActivity

/**
 * Type 0 (off the main thread) builds the editor's steps and their previews; type 1 (on the main
 * thread) shows them.
 */
class PreviewRunnable(val activity: IconEditActivity, val type: Int) : Runnable {
    override fun run() {
        if (type == 0) {
            IconEditActivity.setupItems(activity)
        } else {
            activity.adapter.notifyDataSetChanged()
        }
    }
}
