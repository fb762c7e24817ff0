/*
 * Declares a cancellable job that is also a coroutine-context element: it can be started, given
 * completion callbacks, cancelled with a cause, and asked whether it is active.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

/**
 * A cancellable background job with a life-cycle.
 */
public interface CoroutineJob2 extends CoroutineContext.Element {

  boolean start();

  CompletionHandle invokeOnCompletion(
      boolean x, boolean x2, CompletionHandler debug);

  ListenerHandle invokeOnCompletion(CompletionListener x);

  void cancel(CancellationException cause);

  CancellationException getCancellationException();

  boolean isActive();
}
