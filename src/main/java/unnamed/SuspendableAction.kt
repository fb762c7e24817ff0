package unnamed

/**
 * One suspending operation with an untyped argument and an untyped result.
 */
interface SuspendableAction {
    suspend fun execute(que: Any?): Any?
}
