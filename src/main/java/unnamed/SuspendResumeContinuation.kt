/*
 * Decides, without locks, whether a result arrives before or after suspension, using one atomic
 * int (0 undecided, 1 suspended, 2 resumed). An early result only records state 2, while a result
 * after suspension is dispatched to the intercepted completion.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendResumeContinuation(context: CoroutineContext, impl: ContinuationImpl) :
    ScopedContinuation(context, impl) {
    companion object {
        /**
         * The updater finds the field by its JVM name, so this string must match the volatile
         * field's name exactly.
         */
        @JvmField
        val DECISION_UPDATER: AtomicIntegerFieldUpdater<SuspendResumeContinuation> =
            AtomicIntegerFieldUpdater.newUpdater(
                SuspendResumeContinuation::class.java,
                "_decision\$volatile"
            )
    }

    // Decision state: 0 = undecided, 1 = suspended, 2 = resumed
    @Volatile
    private var `_decision$volatile`: Int = 0

    /**
     * Completion is handled exactly like a resume.
     */
    override fun onCompleted(state: Any?) {
        onResumed(state)
    }

    override fun onResumed(state: Any?) {
        while (true) { // lock-free loop
            when (DECISION_UPDATER.get(this)) {
                // If another thread changes the state first, the compareAndSet fails and the loop
                // reads the state again.
                0 ->
                    if (DECISION_UPDATER.compareAndSet(this, 0, 2)) return // resumed before suspending
                1 -> {
                    val continuation = completion.intercepted()
                    BaseDrawable.dispatchResume(
                        ResultWrapper.wrap(state),
                        continuation
                    )
                    return
                }
                else -> {
                    // Any state other than 0 or 1 means the result was already delivered, so a
                    // second resume is rejected.
                    EglLog.throwIllegalState("Already resumed")
                    return
                }
            }
        }
    }
}
