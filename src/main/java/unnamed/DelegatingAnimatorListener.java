/*
 * When an animation ends, tells the paged view held as the task's target that its view-removal
 * animation is complete.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.norsalix.launcher.PagedView;

public final class DelegatingAnimatorListener extends AnimatorListenerAdapter {
    public final MultiTaskRunnable task;
    public final int type;

    public DelegatingAnimatorListener(MultiTaskRunnable task, int type) {
        this.task = task;
        this.type = type;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((PagedView) this.task.target).onRemoveViewAnimationCompleted();
    }
}
