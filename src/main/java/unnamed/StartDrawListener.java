package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Starts an animation on the next draw of a view, so its first frame comes with a drawn layout;
 * then removes itself. An animation whose duration was set to 0 counts as cancelled and is not
 * started.
 */
public final class StartDrawListener implements ViewTreeObserver.OnDrawListener {
    public final Animator animator;
    public final View view;
    public boolean started;

    public StartDrawListener(Animator animator, View view) {
        this.animator = animator;
        this.view = view;
        DrawListenerTracker.sListeners.add(this);
    }

    @Override
    public void onDraw() {
        if (started) {
            return;
        }
        started = true;
        if (animator.getDuration() != 0) {
            animator.start();
        }
        // A listener cannot be removed while the tree dispatches onDraw.
        view.post(() -> {
            view.getViewTreeObserver().removeOnDrawListener(this);
            DrawListenerTracker.sListeners.remove(this);
        });
    }
}
