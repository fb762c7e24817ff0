/*
 * Merges coroutine contexts and finds a stack-frame holder for a continuation. mergeContexts sums
 * two contexts, rebuilding them through EventSortKey folds when either fold reports true, and
 * newCoroutineContext applies it to the scope's H() result and a caller context. findStackFrame
 * walks caller frames to the first StackFrameHolder and stores the context and state there.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

object CoroutineUtils {
    @JvmStatic
    fun mergeContexts(
            context: CoroutineContext, context2: CoroutineContext, fromScope: Boolean
    ): CoroutineContext {
        // Folding an empty context returns the initial false, so an empty context never triggers
        // the rebuilt merge.
        val hasRemover0 = context.fold(false, EventSortKey(5)) as Boolean
        val hasRemover02 = context2.fold(false, EventSortKey(5)) as Boolean
        val merged: CoroutineContext
        if (hasRemover0 || hasRemover02) {
            val minusKey = context.fold(EmptyCoroutineContext, EventSortKey(3))
            var toAdd = context2
            if (hasRemover02)
                toAdd = context2.fold(EmptyCoroutineContext, EventSortKey(4))
            // context2 is rebuilt only when its own flag is true; in plus, right-hand elements
            // replace same-key left ones, so context2 wins clashes.
            merged = minusKey + toAdd
        } else
            merged = context + context2
        return merged
    }

    @JvmStatic
    fun newCoroutineContext(
            scope: l00,
            context: CoroutineContext
    ): CoroutineContext =
            (
                    (mergeContexts(scope.H(), context, true)
                            ).let { res ->
                                // Fall back to the default dispatcher when no interceptor is present
                                if (res !== ColorDefaults.defaultDispatcher && res[ContinuationInterceptor] == null)
                                    res + ColorDefaults.defaultDispatcher
                                else res
                            }
            )

    @JvmStatic
    fun findStackFrame(continuation: Continuation<*>, context: CoroutineContext, state: Any?): StackFrameHolder? {
        var stackFrame = continuation as? CoroutineStackFrame ?: return null
        if (context[FrameMarker.key] == null)
            return null
        var holder: StackFrameHolder? = null
        // The continuation itself is never tested as a holder; the walk stops at a
        // SuspendResumeContinuation, at the end of the chain, or at the first holder.
        while (stackFrame !is SuspendResumeContinuation) {
            stackFrame = stackFrame.callerFrame ?: break
            if (stackFrame is StackFrameHolder) {
                holder = stackFrame; break
            }
        }
        holder?.storeContext(context, state)
        return holder
    }
}
