/*
 * Bundles the context, defaults, lazy caches and component registry for an image loader. The
 * generated equals compares only these five values, while the hand-written hashCode and toString
 * also include ConcurrentModificationHelper.INSTANCE.
 */
package unnamed

import android.content.Context

data class ImageOptions(
    val application: Context,
    val defaults: DefaultsConfig,
    val memoryCacheLazy: Lazy<*>,
    val diskCacheLazy: Lazy<*>,
    val componentRegistry: ComponentRegistry2
) {

    /**
     * Each value is added and the sum is multiplied by 31, including after the last one.
     */
    override fun hashCode(): Int {
        var result = application.hashCode() * 31
        result = (defaults.hashCode() + result) * 31
        result = (memoryCacheLazy.hashCode() + result) * 31
        result = (diskCacheLazy.hashCode() + result) * 31
        result = (ConcurrentModificationHelper.INSTANCE.hashCode() + result) * 31
        return (componentRegistry.hashCode() + result) * 31
    }

    override fun toString(): String {
        // Prints the class as Options with a fixed logger=null.
        return "Options(application=" + application + ", defaults=" + defaults + ", memoryCacheLazy=" + memoryCacheLazy +
                ", diskCacheLazy=" + diskCacheLazy + ", eventListenerFactory=" + ConcurrentModificationHelper.INSTANCE +
                ", componentRegistry=" + componentRegistry + ", logger=null)"
    }
}
