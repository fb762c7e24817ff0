package unnamed

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * App-wide events by name, e.g. THEME_APPLY_SUC once a theme has been applied.
 */
object LiveEventRegistry {
    @JvmField
    val events = ConcurrentHashMap<String, MutableLiveData<Any?>>()
}
