/*
 * Executor that posts tasks to a Handler, with its behavior chosen by mode. The one-argument
 * constructor always uses a main-looper Handler; the two-argument one uses the given Handler and
 * null-checks it only for mode 3.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor2 implements Executor {
  public final int mode;
  public final Handler handler;
  public MainThreadExecutor2(int mode) {
    this.mode = mode;
    switch (mode) {
      case 2:
        this.handler = new Handler(Looper.getMainLooper());
        return;
      default:
        this.handler = new Handler(Looper.getMainLooper());
    }
  }
  public MainThreadExecutor2(int mode, Handler handler) {
    this.mode = mode;
    switch (mode) {
      case 3:
        Objects.requireNonNull(handler);
        this.handler = handler;
        return;
      default:
        this.handler = handler;
    }
  }
  @Override
  public final void execute(Runnable runnable) {
    // Modes 0 and 2 ignore the result of post. Every other mode rejects a null task and throws
    // RejectedExecutionException when post returns false, which a Handler does when its looper is
    // exiting.
    switch (this.mode) {
      case 0:
        this.handler.post(runnable);
        return;
      case 1:
        Objects.requireNonNull(runnable);
        if (!this.handler.post(runnable)) {
          throw new RejectedExecutionException(this.handler + " is shutting down");
        }
        return;
      case 2:
        this.handler.post(runnable);
        return;
      default:
        Objects.requireNonNull(runnable);
        if (!this.handler.post(runnable)) {
          throw new RejectedExecutionException(this.handler + " is shutting down");
        }
    }
  }
}
