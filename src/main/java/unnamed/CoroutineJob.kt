package unnamed

/**
 * A cold stream of values: collect hands each one to the action, suspending until it is done.
 */
interface CoroutineJob {
    suspend fun collect(collector: SuspendableAction): Any?
}
