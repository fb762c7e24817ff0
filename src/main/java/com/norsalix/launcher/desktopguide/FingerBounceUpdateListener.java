package com.norsalix.launcher.desktopguide;

import android.animation.ValueAnimator;

/**
 * Fourth step of the guide: the finger springs back by the bounce offset.
 */
public final class FingerBounceUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final GuideSetDefaultView view;

    public FingerBounceUpdateListener(GuideSetDefaultView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.fingerView.setTranslationY(-value);
    }
}
