package brivavik.welrovan.com;

import android.animation.ValueAnimator;

/**
 * Shows each whole number of the count; at the end the view is free to start again and its
 * listener is told.
 */
public class IntUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final RiseNumberTextView view;

    public IntUpdateListener(RiseNumberTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setText(animation.getAnimatedValue().toString());
        if (animation.getAnimatedFraction() >= 1f) {
            view.running = 0;
            if (view.listener != null) {
                view.listener.onEndFinish();
            }
        }
    }
}
