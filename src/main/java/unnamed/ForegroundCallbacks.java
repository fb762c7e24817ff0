/*
 * Per-activity callbacks that report post-start and post-resume to the shared AppLifecycleTracker.
 * LifecycleCallbacks registers one instance for each activity before that activity is created.
 */
package unnamed;

import android.app.Activity;

public final class ForegroundCallbacks extends SimpleActivityLifecycleCallbacks {
    final AppLifecycleTracker owner;

    public ForegroundCallbacks(AppLifecycleTracker owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        // getClass() acts as a null check and throws NullPointerException when activity is null.
        activity.getClass();
        AppLifecycleTracker tracker = this.owner;
        // ON_START fires only on the move from zero to one started activity, and only after a stop
        // was reported. Clearing stopSent stops a repeat until ON_STOP sets it again.
        if (++tracker.startedCount == 1 && tracker.stopSent) {
            tracker.registry.handleEvent(LifecycleEvent.ON_START);
            tracker.stopSent = false;
        }

    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        activity.getClass();
        owner.activityResumed();
    }
}
