package unnamed

import android.view.View
import android.widget.Toast
import com.lib.request.Request
import com.norsalix.launcher.cool.R
import com.teldarel.edit.lib.IconEditActivity
import java.io.File

/**
 * When the pictures of an icon theme have arrived the preview is drawn with them. The theme's
 * archive arrives at the path of its folder, res/icon_edit/<name>, and is unpacked there.
 */
class IconDownloadCallback(val activity: IconEditActivity) : Request.DownloadCallback {
    override fun onProgress(received: Long, total: Long) {
    }

    override fun onComplete() {
        val folder = File(File(activity.applicationContext.getExternalFilesDir(null), "res"), "icon_edit/" + activity.currentStep.name)
        if (folder.isFile) {
            val archive = File(folder.path + ".zip")
            folder.renameTo(archive)
            FileUtils.unzipTo(archive, folder.path)
            archive.delete()
        }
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
