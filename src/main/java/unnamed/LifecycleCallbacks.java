/*
 * App-wide activity callbacks that keep the shared AppLifecycleTracker's counters. Before each
 * activity is created, they attach a ForegroundCallbacks instance that counts starts and resumes.
 * Stops decrement startedCount. Pauses decrement resumedCount, and when the last resumed activity
 * pauses, a delayed runnable is posted 700 ms later.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

public final class LifecycleCallbacks extends SimpleActivityLifecycleCallbacks {
    final AppLifecycleTracker owner;

    public LifecycleCallbacks(AppLifecycleTracker owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        // Each activity gets its own ForegroundCallbacks, and all of them share the one tracker.
        ActivityCallbackRegistrar.register(activity, new ForegroundCallbacks(owner));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        // The per-activity pre and post callbacks are only delivered on API 29 and later. On older
        // versions the tracker's initListener is handed to the lifecycle report fragment instead.
        if (Build.VERSION.SDK_INT < 29) {
            int flags = LifecycleReportFragment.flags;
            Fragment fragment = activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            // Throws NullPointerException if no fragment with that tag is attached to the
            // activity.
            fragment.getClass();
            ((LifecycleReportFragment) fragment).processListener = this.owner.initListener;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activity.getClass();
        AppLifecycleTracker tracker = owner;
        // ON_STOP is sent only when the started count drops to zero and a pause was already
        // reported. Example: with two started activities, stopping one leaves one and sends
        // nothing. Setting stopSent lets ForegroundCallbacks send ON_START on the next first
        // start.
        if (--tracker.startedCount == 0
                && tracker.pauseSent) {
            tracker.registry.handleEvent(LifecycleEvent.ON_STOP);
            tracker.stopSent = true;
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.getClass();
        AppLifecycleTracker tracker = owner;
        // When the last resumed activity pauses, the pause is not reported at once.
        // tracker.delayedPauseRunnable is posted to the tracker's handler 700 ms later.
        if (--tracker.resumedCount == 0) {
            Handler handler = tracker.handler;
            // Null check: throws NullPointerException if the tracker has no handler.
            handler.getClass();
            handler.postDelayed(tracker.delayedPauseRunnable, 700L);
        }

    }

}
