package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.norsalix.launcher.popup.ArrowPopup;

/**
 * Ends a popup's close animation: kind 2 removes the ArrowPopup and its arrow once it has run.
 */
public final class CloseAnimationListener extends AnimatorListenerAdapter {
    public final Object owner;
    public final int kind;

    public CloseAnimationListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 2: {
                ArrowPopup popup = (ArrowPopup) owner;
                popup.animatorSet = null;
                popup.closeImmediately();
                return;
            }
            default:
                return;
        }
    }
}
