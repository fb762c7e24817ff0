/*
 * Reads each animated Float and applies it as both the X and Y scale of the front image only. The
 * front image shrinks evenly while the back image keeps the size it had.
 */
package com.norsalix.launcher.desktopguide;

import android.animation.ValueAnimator;

/**
 * Fifth step of the guide: shrinks the front screen image again.
 */
public final class SecondShrinkUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final GuideSetDefaultView view;

    public SecondShrinkUpdateListener(GuideSetDefaultView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.foregroundView.setScaleX(value);
        view.foregroundView.setScaleY(value);
    }
}
