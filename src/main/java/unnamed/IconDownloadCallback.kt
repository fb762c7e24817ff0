package unnamed

import android.view.View
import android.widget.Toast
import com.lib.request.Request
import com.norsalix.launcher.cool.R
import com.teldarel.edit.lib.IconEditActivity

/**
 * When the pictures of an icon theme have arrived the preview is drawn with them.
 */
class IconDownloadCallback(val activity: IconEditActivity) : Request.DownloadCallback {
    override fun onProgress(received: Long, total: Long) {
    }

    override fun onComplete() {
        activity.runOnUiThread {
            activity.binding.loadingView.visibility = View.GONE
            activity.updateIconPreview()
        }
    }

    override fun onError() {
        activity.runOnUiThread {
            activity.binding.loadingView.visibility = View.GONE
            Toast.makeText(activity, R.string.network_unavailable, Toast.LENGTH_SHORT).show()
        }
    }
}
