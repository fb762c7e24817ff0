/*
 * Continuation that OptionsEntryCodec.load uses to resume after it suspends. It stores the resumed
 * result and sets the top bit of label to mark a resumed call. Then it re-enters load with itself,
 * passing the suspended marker through unchanged.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ShiftedContinuation(@JvmField val owner: OptionsEntryCodec, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    @JvmField
    var savedFirst: Any? = null

    @JvmField
    var resultValue: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.resultValue = result
        this.label = this.label or Integer.MIN_VALUE
        val outcome = owner.load(null, 0, this)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return outcome
    }
}
