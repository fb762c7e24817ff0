package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Events about widget configs, e.g. a widget config applied from a theme.
 */
object ConfigEventBus {
    @JvmField
    val widgetApplyEvent = MutableLiveData<Any?>()
}
