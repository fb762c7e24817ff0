/*
 * Resets the state the guide animation changed whenever a pass ends, then loops. It puts back the
 * front image's translation, alpha and scale, the back image's scale and the finger's translation.
 * It then calls startAnimations on the shared view.
 */
package com.norsalix.launcher.desktopguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Puts the images back when a pass of the guide ends and plays the next pass.
 */
public final class GuideAnimationListener extends AnimatorListenerAdapter {
    private final GuideSetDefaultView view;

    public GuideAnimationListener(GuideSetDefaultView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.foregroundView.setTranslationX(0.0f);
        view.foregroundView.setTranslationY(0.0f);
        view.foregroundView.setAlpha(1.0f);
        view.foregroundView.setScaleX(1.0f);
        view.foregroundView.setScaleY(1.0f);
        view.backgroundView.setScaleX(1.0f);
        view.backgroundView.setScaleY(1.0f);
        view.fingerView.setTranslationX(0.0f);
        view.fingerView.setTranslationY(0.0f);
        // Restarting only after every reset means each new pass starts from unscaled, unmoved,
        // fully opaque images.
        view.startAnimations();
    }
}
