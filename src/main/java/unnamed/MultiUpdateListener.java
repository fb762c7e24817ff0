package unnamed;

import android.animation.ValueAnimator;

import com.norsalix.launcher.widget.RulerView;

/**
 * Frame of the ruler's snap-back animation (type 2): the release offset shrinks from the touch
 * position to zero with the animated ratio.
 */
public final class MultiUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int type;
    public final RulerView rulerView;

    public MultiUpdateListener(int type, RulerView rulerView) {
        this.type = type;
        this.rulerView = rulerView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (type) {
            case 2:
            default:
                final float ratio = (Float) animation.getAnimatedValue();
                rulerView.releaseOffset = rulerView.currentY * ratio;
                rulerView.invalidate();
                break;
        }
    }
}
