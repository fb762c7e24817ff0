/*
 * Hides the cling and then runs the deferred task when its animation ends; hideType is stored but
 * every value takes this same path.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.norsalix.launcher.Cling;

public final class ClingAnimatorListener extends AnimatorListenerAdapter {
    public final Cling cling;
    public final int hideType;
    public final DeferredTask2 mTask;

    public ClingAnimatorListener(Cling view, DeferredTask2 deferredTask, int hideType) {
        this.hideType = hideType;
        this.cling = view;
        this.mTask = deferredTask;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (hideType) {
            default:
                // Hidden before the task runs, so the task sees the cling already gone.
                cling.setVisibility(View.GONE);
                mTask.run();
                break;
        }
    }
}
