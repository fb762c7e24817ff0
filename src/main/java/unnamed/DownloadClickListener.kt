/*
 * Drives the preview's download button through its state value: 0 idle, 1 downloading, 2
 * downloaded. A tap starts an asynchronous download. onComplete unzips on the callback's thread
 * and then posts the view changes to the UI thread, while onError posts a reset.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.lib.request.Request
import com.norsalix.launcher.cool.R
import com.welrovan.lib.theme.KKStoreTabHostActivity
import com.welrovan.theme.store.ThemePreviewActivity
import java.io.File

/**
 * The preview's download button: in state 0 it downloads the theme archive and unpacks it into
 * the theme's folder, after which the theme can be applied; in state 2 it applies the theme.
 */
class DownloadClickListener(val activity: ThemePreviewActivity) : OnDownloadButtonClickListener {
    override fun onDownloadAction(state: Int, view: View) {
        if (state == 2) {
            activity.applyTheme()
            return
        }
        // State 1, a download in progress, returns here, so a second tap during a download starts
        // nothing.
        if (state != 0) return
        val bean = activity.bean
        val zipFile = File(KKStoreTabHostActivity.getThemePlayPath(), bean.mThemeName + ".zip")
        zipFile.parentFile?.mkdirs()
        // Set before the request so later taps are ignored until onComplete sets 2 or onError sets
        // 0.
        activity.binding.downloadButton.state = 1
        Request.downloadRes(activity, bean.mImgZipUrl, zipFile, object : Request.DownloadCallback {
            override fun onProgress(received: Long, total: Long) {
            }

            override fun onComplete() {
                // Unzips before posting the UI refresh, so setupViews and initThemeList run after
                // the files are in place.
                FileUtils.unzipTo(zipFile, activity.fileRoot.path)
                activity.runOnUiThread {
                    activity.binding.downloadButton.state = 2
                    activity.binding.downloadButton.visibility = View.GONE
                    activity.binding.downloadLayout.visibility = View.GONE
                    activity.binding.applyButton.visibility = View.VISIBLE
                    activity.setupViews()
                    activity.initThemeList()
                }
            }

            override fun onError() {
                activity.runOnUiThread {
                    // Back to 0, so the next tap retries the download.
                    activity.binding.downloadButton.state = 0
                    Toast.makeText(activity, R.string.network_unavailable, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
