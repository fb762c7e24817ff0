/*
 * Gives each thread its own ThreadContext, created on the first getCurrent call in that thread and
 * returned again by later calls there.
 */
package unnamed;

public abstract class PerThreadState {
    public static final ThreadLocal<ThreadContext> threadState = new ThreadLocal<>();

    public static ThreadContext getCurrent() {
        ThreadLocal<ThreadContext> threadLocal = threadState;
        ThreadContext currentContext = threadLocal.get();
        if (currentContext == null) {
            currentContext = new ThreadContextImpl(Thread.currentThread());
            threadLocal.set(currentContext);
        }
        return currentContext;
    }
}
