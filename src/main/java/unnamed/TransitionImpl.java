/*
 * Base for a transition that subclasses start and finish on a ViewGroup. It offers empty
 * shared-element and cleanup hooks to override, and hasRun and isCanceled flags for callers to
 * track progress.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class TransitionImpl {
    public boolean hasRun;
    public boolean isCanceled;

    public abstract void startTransition(@NonNull ViewGroup view);

    public abstract void finishTransition(@NonNull ViewGroup view);

    public boolean isFragmentBased() {
        return this instanceof androidx.fragment.app.e;
    }

    public void prepareSharedElement(@NonNull SharedElements sharedElements, @NonNull ViewGroup viewGroup) {
    }

    public void cleanupTransition(@NonNull ViewGroup viewGroup) {
    }
}
