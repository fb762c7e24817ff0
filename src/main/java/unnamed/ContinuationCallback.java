package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The continuation told when a started coroutine completes.
 */
public interface ContinuationCallback extends Continuation {
}
