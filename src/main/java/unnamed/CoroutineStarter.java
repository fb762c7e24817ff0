/*
 * Starts a coroutine built from a two-argument suspend function, a receiver and a completion. The
 * coroutine is intercepted and then resumed with Unit so that it begins running. A failure during
 * that start is reported to the completion and is also rethrown to the caller.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineStarter {
    public static final void startCoroutine(Function2 function, ContinuationCallback receiver, ContinuationCallback completion) {
        try {
            Continuation continuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function, receiver, completion));
            Result.Companion companion = Result.Companion;
            ActivityScopes.resumeCancellable(Result.constructor_impl(Unit.INSTANCE), continuation);
        } catch (Throwable ex) {
            Throwable cause = ex;
            if (cause instanceof WrappedException) {
                // The wrapper is stripped so that the completion and the caller both see the
                // underlying throwable.
                cause = ((WrappedException) cause).throwable;
            }
            Result.Companion companion = Result.Companion;
            completion.resumeWith(Result.constructor_impl(ResultKt.createFailure(cause)));
            // sneakyThrow never returns. The throw keyword only tells the compiler that this path
            // ends here.
            throw sneakyThrow(cause);
        }
    }

    // Rethrows any throwable without declaring or wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast does nothing at run time, so any checked throwable passes
        // without being declared.
        throw (T) thrown;
    }
}
