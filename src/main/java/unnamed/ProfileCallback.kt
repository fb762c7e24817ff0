package unnamed

/**
 * Supplies a fresh empty data object.
 */
interface ProfileCallback {
    fun createEmptyData(): Any
}
