/*
 * run starts the download, and a completed download is unzipped before deliver is posted to the
 * main thread. Request.pendingPreviews maps each URL to references of views waiting for it. It is
 * shared with other code, so every access here synchronizes on it.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import com.lib.request.Request
import com.norsalix.launcher.cool.R
import java.io.File

/**
 * Downloads the preview archive of previewUrl, unpacks it into previewFolder and shows the
 * preview in every view still waiting for that URL. The URL's waiting list is dropped either way.
 */
class DecodePreviewTask(
    val previewUrl: String, val previewFolder: File, val context: Context,
    val roundRadius: Int, val placeholder: Drawable?,
) : Runnable {

    override fun run() {
        // The archive sits beside the folder; for example, a folder previews/abc downloads to
        // previews/abc.zip.
        val zipFile = File(previewFolder.parentFile, previewFolder.name + ".zip")
        Request.downloadRes(context, previewUrl, zipFile, object : Request.DownloadCallback {
            override fun onProgress(received: Long, total: Long) {
            }

            override fun onComplete() {
                FileUtils.unzipTo(zipFile, previewFolder.path)
                // Views may only be touched on the main thread, so deliver is posted to the main
                // looper instead of running inside the download callback.
                Handler(Looper.getMainLooper()).post { deliver() }
            }

            override fun onError() {
                // On failure the waiting views are dropped from the map without getting a preview.
                synchronized(Request.pendingPreviews) { Request.pendingPreviews.remove(previewUrl) }
            }
        })
    }

    private fun deliver() {
        // Removing under the lock takes the list once; if onError or an earlier delivery already
        // removed it, nothing is done.
        val views = synchronized(Request.pendingPreviews) { Request.pendingPreviews.remove(previewUrl) } ?: return
        for (ref in views) {
            val view: View = ref.get() ?: continue
            // A view whose tag now names a different URL is skipped, so it does not get this
            // preview.
            if (view.getTag(R.id.preview_tag_id) != previewUrl) continue
            val path = view.getTag(R.id.preview_tag_file_path) as String? ?: continue
            // The key for findPreviewFile is the file name without its last extension; for
            // example, /x/com.a.b.png gives com.a.b.
            val prefPkg = File(path).name.substringBeforeLast('.')
            val file = Request.findPreviewFile(context, prefPkg, previewUrl) ?: continue
            view.setTag(R.id.preview_tag_id, null)
            view.setTag(R.id.preview_tag_file_path, null)
            Request.setLocalPreview(context, view, file, roundRadius, placeholder)
        }
    }
}
