package com.norsalix.launcher.desktopguide;

import android.animation.ValueAnimator;

/**
 * Third step of the guide: the finger moves from start to end while the front screen follows the swipe.
 */
public final class FingerSlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final GuideSetDefaultView view;
    private final float fingerStart;
    private final float fingerEnd;

    public FingerSlideUpdateListener(GuideSetDefaultView view, float fingerStart, float fingerEnd) {
        this.view = view;
        this.fingerStart = fingerStart;
        this.fingerEnd = fingerEnd;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.foregroundView.setTranslationX(value);
        view.fingerView.setTranslationX(fingerStart + (fingerEnd - fingerStart) * animation.getAnimatedFraction());
    }
}
