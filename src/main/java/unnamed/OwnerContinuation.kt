/*
 * Hand-written continuation for ThemeTarget's suspending call; it keeps the label, the last resume
 * value and an owner, and each resumption stores the result, sets the flag and re-enters
 * ThemeTarget.resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerContinuation(val target: ThemeTarget, completion: Continuation<Any?>?) : ContinuationImpl(
    completion
) {
    var label: Int = 0
    var result: Any? = null
    var owner: ThemeTarget? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a call resumed through this continuation
        this.label = label or Int.MIN_VALUE
        return ThemeTarget.resume(target, null, this)
    }
}
