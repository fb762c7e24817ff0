/*
 * Sets each animated float as the X and Y scale of both the foreground and background images, so
 * the two stay the same size throughout. The animator must produce Float values, or the cast in
 * onAnimationUpdate throws.
 */
package com.norsalix.launcher.desktopguide;

import android.animation.ValueAnimator;

/**
 * Second step of the guide: grows the screen images back.
 */
public final class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final GuideSetDefaultView view;

    public ExpandUpdateListener(GuideSetDefaultView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.foregroundView.setScaleX(value);
        view.foregroundView.setScaleY(value);
        view.backgroundView.setScaleX(value);
        view.backgroundView.setScaleY(value);
    }
}
