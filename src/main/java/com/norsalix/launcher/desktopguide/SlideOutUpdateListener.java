package com.norsalix.launcher.desktopguide;

import android.animation.ValueAnimator;

/**
 * Last step of the guide: the front screen slides down and fades out.
 */
public final class SlideOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final GuideSetDefaultView view;

    public SlideOutUpdateListener(GuideSetDefaultView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.foregroundView.setTranslationY(value);
        view.foregroundView.setAlpha(1.0f - value / 150.0f);
    }
}
