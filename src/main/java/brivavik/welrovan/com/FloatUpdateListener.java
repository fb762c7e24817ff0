package brivavik.welrovan.com;

import android.animation.ValueAnimator;

/**
 * Shows each value of the count with two decimals; at the end the view is free to start again
 * and its listener is told.
 */
public class FloatUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final RiseNumberTextView view;

    public FloatUpdateListener(RiseNumberTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setText(view.decimalFormat.format(animation.getAnimatedValue()));
        if (animation.getAnimatedFraction() >= 1f) {
            view.running = 0;
            if (view.listener != null) {
                view.listener.onEndFinish();
            }
        }
    }
}
