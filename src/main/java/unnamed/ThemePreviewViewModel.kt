package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The icons shown in the theme preview.
 */
class ThemePreviewViewModel : ViewModel() {
    val previewData = MutableLiveData<Any?>()
}
