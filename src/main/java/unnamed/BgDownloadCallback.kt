package unnamed

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.lib.request.Request
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import java.io.File

/**
 * Shows a downloaded background in its image view and keeps it among the widget's backgrounds
 * that are switched when the widget comes into view.
 */
class BgDownloadCallback(
    val widget: ComposeWidgetView, val rootDir: File, val targetFile: File, val imageView: ImageView,
) : Request.DownloadCallback {
    override fun onProgress(received: Long, total: Long) {
    }

    override fun onComplete() {
        val bitmap = BitmapFactory.decodeFile(targetFile.path) ?: return
        imageView.post {
            widget.changeBgs = widget.changeBgs + bitmap
            imageView.setImageBitmap(bitmap)
        }
    }

    override fun onError() {
    }
}
