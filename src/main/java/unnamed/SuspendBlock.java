/*
 * Coroutine-shaped block: invoking it runs the stored Runnable on the calling thread and completes
 * with Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SuspendBlock implements Function2<Object, Continuation<? super Unit>, Object> {
    public final Runnable task;
    public final Continuation continuation;
    public final int type;

    public SuspendBlock(Runnable task, Continuation continuation, int type) {
        this.task = task;
        this.continuation = continuation;
        this.type = type;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> completion) {
        // Runs synchronously without suspending, so any exception thrown by the task reaches the
        // caller directly.
        this.task.run();
        return Unit.INSTANCE;
    }
}
