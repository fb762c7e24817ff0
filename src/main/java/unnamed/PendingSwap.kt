package unnamed

/**
 * A value in use and the one that replaces it when the swap runs.
 */
class PendingSwap {
    @JvmField
    var current: Any? = null

    @JvmField
    var pending: Any? = null
}
