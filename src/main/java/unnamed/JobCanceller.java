/*
 * A job-like type that can be cancelled with a cause; DEFAULT_CONTEXT exposes
 * DispatchersHolder.INSTANCE.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface JobCanceller extends JobLike {
   DispatchersHolder DEFAULT_CONTEXT = DispatchersHolder.INSTANCE;

   void cancel(CancellationException cause);
}
