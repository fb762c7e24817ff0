/*
 * Applies each animated Float to the X and Y scale of both the front and back images. The two
 * screens shrink together and keep their proportions.
 */
package com.norsalix.launcher.desktopguide;

import android.animation.ValueAnimator;

/**
 * First step of the guide: shrinks the screen images.
 */
public final class ShrinkUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final GuideSetDefaultView view;

    public ShrinkUpdateListener(GuideSetDefaultView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that produces float values.
        float value = (Float) animation.getAnimatedValue();
        view.foregroundView.setScaleX(value);
        view.foregroundView.setScaleY(value);
        view.backgroundView.setScaleX(value);
        view.backgroundView.setScaleY(value);
    }
}
