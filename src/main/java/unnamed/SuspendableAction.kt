package unnamed

/**
 * Makes a flow collector that hands every emitted value to execute and discards its result.
 */
interface SuspendableAction : kotlinx.coroutines.flow.FlowCollector<Any?> {
    suspend fun execute(que: Any?): Any?

    override suspend fun emit(value: Any?) {
        execute(value)
    }
}
