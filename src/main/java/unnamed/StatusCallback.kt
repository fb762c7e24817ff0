package unnamed

import android.widget.Toast
import com.midelor.eventbus.LiveDataEvent
import com.norsalix.launcher.cool.R
import com.welrovan.lib.theme.ThemeDownloadActivity

/**
 * Type 0 follows the download status of the theme: the button shows downloading (state 1)
 * until it reaches 100 and becomes apply (state 2), or goes back to download (state 0) on
 * failure. Type 1 is told that the launcher applied the theme: on an apply event that no screen
 * has consumed yet, the applying dialog closes and so does the screen.
 */
class StatusCallback(val activity: ThemeDownloadActivity, val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (type == 0) {
            val progress = value as Int
            activity.binding.downloadButton.state = when {
                progress < 0 -> 0
                progress >= 100 -> 2
                else -> 1
            }
            if (progress < 0) {
                Toast.makeText(activity, R.string.network_unavailable, Toast.LENGTH_SHORT).show()
            }
        } else if ((value as? LiveDataEvent<*>)?.getConsumedData() != null) {
            activity.applyDialog?.dismiss()
            activity.applyDialog = null
            activity.finish()
        }
    }
}
