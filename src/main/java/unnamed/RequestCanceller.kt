package unnamed

internal class RequestCanceller(
    val dispatcher: RequestDispatcher,
    val task: BackPressCallback
) : Cancellable {
    override fun cancel() {
        dispatcher.queue.remove(task)
        // The task being cancelled may be the one currently in progress
        if (dispatcher.current == task) {
            task.release()
            dispatcher.current = null
        }
        task.cancellers.remove(this)
        task.onCancelled?.invoke()
        // Cleared after running so a repeated cancel() does not invoke the callback twice.
        task.onCancelled = null
    }
}
