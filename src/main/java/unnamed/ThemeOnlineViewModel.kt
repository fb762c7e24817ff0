package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lib.request.Request
import com.welrovan.lib.theme.beans.ThemeDataBeans
import java.io.File

/**
 * Downloads a theme archive and unpacks it into the theme's folder. status carries the progress
 * in percent while downloading, 100 when the theme is unpacked and -1 when the download failed.
 */
class ThemeOnlineViewModel(application: Application) : AndroidViewModel(application) {
    val status = MutableLiveData<Int>()

    fun download(url: String, folder: String, bean: ThemeDataBeans) {
        val zipFile = File(folder, bean.mThemeName.trim() + ".zip")
        zipFile.parentFile?.mkdirs()
        status.postValue(0)
        Request.downloadRes(getApplication(), url, zipFile, object : Request.DownloadCallback {
            override fun onProgress(received: Long, total: Long) {
                if (total > 0) status.postValue((received * 99 / total).toInt())
            }

            override fun onComplete() {
                FileUtils.unzipTo(zipFile, File(folder, bean.mThemeName.trim()).path)
                status.postValue(100)
            }

            override fun onError() {
                status.postValue(-1)
            }
        })
    }
}
