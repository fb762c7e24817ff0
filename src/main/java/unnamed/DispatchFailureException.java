/*
 * Wraps a throwable raised by a coroutine dispatcher, keeping it as the cause and naming the
 * dispatcher and context in the message.
 */
package unnamed;

public final class DispatchFailureException extends RuntimeException {
    public DispatchFailureException(Throwable cause, kotlinx.coroutines.CoroutineDispatcher dispatcher, LimitedParallelismDispatcher context) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
    }
}
