package unnamed

/**
 * Told of an event by its id, with the object it came from.
 */
interface TaskCallback {
    fun handleEvent(id: Int, source: Any?)
}
