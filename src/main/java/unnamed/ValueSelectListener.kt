package unnamed

/**
 * Told which value was picked, as text; returns whether the pick was handled.
 */
interface ValueSelectListener {
    fun onValueSelected(input: String?): Boolean
}
