/*
 * Coroutine scope tied to a Lifecycle. Its context is a supervisor job on the immediate main
 * dispatcher, and it cancels that job once the lifecycle is destroyed.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

public final class ActivityScope implements CoroutineScope, LifecycleEventObserver {
    public final Lifecycle lifecycle;
    public final CoroutineContext coroutineContext;

    public ActivityScope(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        // SupervisorJob keeps one failed child from cancelling its siblings; the immediate
        // dispatcher runs work at once when already on the main thread.
        this.coroutineContext = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate());
        // A scope made for an already destroyed lifecycle is cancelled at once and never registers
        // as an observer.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            JobKt.cancel(this.coroutineContext, null);
        } else {
            lifecycle.addObserver(this);
        }
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // DESTROYED is the lowest state, so this matches only it; the observer is removed before
        // the job is cancelled.
        if (this.lifecycle.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
            this.lifecycle.removeObserver(this);
            JobKt.cancel(this.coroutineContext, null);
        }
    }
}
