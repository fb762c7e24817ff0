/*
 * Animator listener that runs a Runnable once the animation ends; the other callbacks keep the
 * adapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EndActionListener extends AnimatorListenerAdapter {
    public final Runnable action;
    public final int kind;

    public EndActionListener(Runnable action, int id) {
        super();
        this.kind = id;
        this.action = action;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Kind 0 skips a null action; any other kind calls run directly, so a null action there
        // throws NullPointerException.
        switch (this.kind) {
            case 0:
                if (this.action != null) {
                    this.action.run();
                }
                break;
            default:
                this.action.run();
        }
    }

}
