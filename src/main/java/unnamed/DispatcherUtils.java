/*
 * Dispatches a task and rethrows any failure, including Errors, as DispatchFailureException
 * carrying the dispatcher and context.
 */
package unnamed;

public final class DispatcherUtils {
    public static void safeDispatch(kotlinx.coroutines.CoroutineDispatcher dispatcher, LimitedParallelismDispatcher context, Runnable task) {
        try {
            dispatcher.dispatch(context, task);
        } catch (Throwable throwable) {
            throw new DispatchFailureException(throwable, dispatcher, context);
        }
    }
}
