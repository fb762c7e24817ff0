/*
 * A one-argument function object whose kind selects one of three callbacks. Kind 0 runs when a
 * deferred job finishes. It passes the cancellation, the failure or the job's value to the
 * completer's settable future, and drops the completer's references once the future accepts it.
 * Kind 1 detaches a cache editor under the disk cache's lock, and any other kind pushes the mapped
 * argument into mediator data.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.CancellationException

class CompletionCallback(
    @JvmField val kind: Int, @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val error = p1 as Throwable?
                val completer = receiver as FutureCompleter
                if (error != null) {
                    if (error is CancellationException) {
                        // attemptedSetting is flagged before the future is touched, even when the
                        // future is already gone or rejects the outcome.
                        completer.attemptedSetting = true
                        val future = completer.future
                        // References are released only when this cancel succeeded; a future
                        // finished elsewhere keeps them.
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        completer.attemptedSetting = true
                        val future = completer.future
                        if (future != null && future.delegate.setException(error)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    }
                } else {
                    val job = argument as DeferredJob
                    // With no error, the job's state is read through the atomic updater to fetch
                    // its result, and an unfinished job is reported through throwIllegalState
                    // instead.
                    val state = JobStateAccess.stateUpdater.get(job)
                    if (state is IncompleteState) {
                        WeekField.throwIllegalState("This job has not completed yet")
                        return null
                    }
                    if (state is FailedState) {
                        // A failed job rethrows its cause out of the callback instead of storing
                        // it on the future.
                        throw state.cause
                    }
                    val value = JobStateHelper.unboxState(state)
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null) {
                        val delegate = future.delegate
                        // A null result is stored as a marker value
                        val valueToSet = value ?: SettableFutureBase.NULL_VALUE
                        // The compare-and-set from null succeeds only while the future holds no
                        // value yet, and only then are listeners completed and references cleared.
                        if (SettableFutureBase.atomicHelper.casValue(delegate, null, valueToSet)) {
                            SettableFutureBase.complete(delegate)
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    }
                }
                return Unit
            }

            1 -> {
                // The argument must be an IOException or the cast throws; its contents are not
                // used.
                p1 as IOException
                val lock = receiver as DiskCache
                val editor = argument as CacheEditor
                // Holding the DiskCache monitor serializes the detach with other code that locks
                // the same cache.
                synchronized(lock) {
                    editor.detach()
                }
                return Unit
            }

            else -> {
                (receiver as MediatorData)
                    .update((argument as ValueMapper).apply(p1))
                return Unit
            }
        }
    }
}
