/*
 * Continuation that re-enters FragmentSimpleContinuation.process when resumed: it stores the
 * result value, sets the sign bit of label, and calls process with null arguments and itself,
 * returning whatever process returns. The file-wide suppression is what permits reading the
 * internal Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation(
    @JvmField val outer: FragmentSimpleContinuation,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    @JvmField
    var savedArg0: Any? = null

    @JvmField
    var savedArg1: Any? = null
    @JvmField
    var savedArg2: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        val any = outer.process(null, null, null, this)
        if (any === COROUTINE_SUSPENDED) {
            return any
        }
        // A result that did not suspend is returned as the plain value.
        return any
    }
}
