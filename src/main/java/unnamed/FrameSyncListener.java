/*
 * Keeps an ObjectAnimator's first frames in step with sGlobalTime, a shared frame counter that
 * other code advances. On the first update the listener records that counter and the wall-clock
 * time. Later updates compare how many ticks have passed since then. While no tick has passed
 * within the first second, the animation is held at play time 0 and the root view is invalidated.
 * After one tick it is moved to 16 ms once, and after more ticks a delayed task is posted to the
 * view. The updating flag stops re-entry, because setCurrentPlayTime notifies update listeners
 * again.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

public final class FrameSyncListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public static long sGlobalTime;
    public static ViewTreeObserver.OnDrawListener sFrameClock;
    public static boolean sSyncEnabled;
    public long baseTime;
    public long firstFrameTime;
    public View view;
    public boolean updating;
    public boolean nudged;

    public FrameSyncListener(ObjectAnimator animator, View view) {
        // -1 means no frame has been seen yet; the first onAnimationUpdate replaces it and fills
        // baseTime.
        this.firstFrameTime = (long) -1;
        this.view = view;
        animator.addUpdateListener(this);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        Object target = animation;
        ((ValueAnimator) target).addUpdateListener(this);
        this.onAnimationUpdate((ValueAnimator) target);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        View targetView = this.view;
        long currentTime = System.currentTimeMillis();
        if (this.firstFrameTime == (long) -1) {
            this.baseTime = FrameSyncListener.sGlobalTime;
            this.firstFrameTime = currentTime;
        }
        if (this.updating) {
            return;
        }
        if (!FrameSyncListener.sSyncEnabled) {
            return;
        }
        // Once the play time reaches the duration, the animation is left alone.
        if (animation.getCurrentPlayTime() >= animation.getDuration()) {
            return;
        }
        // number of global frames since this animation started
        long deltaTime = FrameSyncListener.sGlobalTime - this.baseTime;
        this.updating = true;
        // Example: the first frame is at t=1000 ms and the counter is unchanged at t=1500 ms, so
        // play time goes back to 0. From t=2000 ms the window has closed and this branch no longer
        // runs.
        if ((deltaTime == (long) 0) && currentTime < this.firstFrameTime + 1000) {
            targetView.getRootView().invalidate();
            animation.setCurrentPlayTime(0);
        } else if ((deltaTime == (long) 1) && currentTime < this.firstFrameTime + 1000 && !this.nudged && currentTime > this.firstFrameTime + 16) {
            animation.setCurrentPlayTime(16);
            this.nudged = true;
        } else if (deltaTime > (long) 1) {
            // With more than one tick elapsed, the follow-up work runs later on the view's message
            // queue instead of inline.
            targetView.post(new DelayedFrameTask(17, this, animation));
        }

        // Cleared after every branch so that the next regular update passes the re-entry guard.
        this.updating = false;
    }

    public FrameSyncListener() {}
}
