package unnamed

/**
 * Content loaded on demand; clearing loaded and calling refresh loads it again.
 */
abstract class DeferredLoader {
    @JvmField
    var loaded = false

    abstract fun refresh()
}
