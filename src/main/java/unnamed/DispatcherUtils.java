package unnamed;

public final class DispatcherUtils {
    public static void safeDispatch(TaskDispatcher dispatcher, LimitedParallelismDispatcher context, Runnable task) {
        try {
            dispatcher.dispatch(context, task);
        } catch (Throwable throwable) {
            throw new DispatchFailureException(throwable, dispatcher, context);
        }
    }
}
