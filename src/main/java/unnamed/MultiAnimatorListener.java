package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.norsalix.launcher.widget.RulerView;

/**
 * End of the ruler's snap-back animation (type 13): the hints are put away and the ruler drawn
 * at rest.
 */
public final class MultiAnimatorListener extends AnimatorListenerAdapter {

    public final RulerView rulerView;
    public final int type;

    public MultiAnimatorListener(RulerView rulerView, int type) {
        this.rulerView = rulerView;
        this.type = type;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (type) {
            case 13:
            default:
                rulerView.releaseOffset = 0;
                rulerView.downY = 0;
                rulerView.moveY = 0;
                rulerView.setPressed(false);
                rulerView.invalidate();
                break;
        }
    }
}
