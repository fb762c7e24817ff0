/*
 * Function0 wrapper over a bound function reference: invoking it casts the bound receiver to
 * RequestDispatcher and calls its onBackPressed, whichever flags value was given, then returns
 * Unit; a receiver of another type fails with ClassCastException.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class ReceiverInvoker(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    referenceFlags: Int,
    val flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, referenceFlags), Function0<Any?> {

    override fun invoke(): Any? {
        when (flags) {
            0 -> {
                val dispatcher = receiver as RequestDispatcher
                dispatcher.onBackPressed()
                return Unit
            }
            else -> {
                val dispatcher = receiver as RequestDispatcher
                dispatcher.onBackPressed()
                return Unit
            }
        }
    }
}
