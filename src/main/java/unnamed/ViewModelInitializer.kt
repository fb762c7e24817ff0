package unnamed

import androidx.lifecycle.ViewModelProvider
import com.welrovan.lib.theme.ThemeDownloadActivity

/**
 * Creates on first use the theme download model of the activity (type 7).
 */
class ViewModelInitializer(val activity: ThemeDownloadActivity, val type: Int) : () -> ThemeOnlineViewModel {
    override fun invoke(): ThemeOnlineViewModel {
        return ViewModelProvider(activity).get(ThemeOnlineViewModel::class.java)
    }
}
