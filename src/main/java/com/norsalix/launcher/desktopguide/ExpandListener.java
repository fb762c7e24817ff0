/*
 * Ends the expand step by clearing the finger's translation on both axes and making it visible.
 * The next step then starts from the finger's untranslated position.
 */
package com.norsalix.launcher.desktopguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the finger once the screen images are full size again.
 */
public final class ExpandListener extends AnimatorListenerAdapter {
    private final GuideSetDefaultView view;

    public ExpandListener(GuideSetDefaultView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.fingerView.setTranslationX(0.0f);
        view.fingerView.setTranslationY(0.0f);
        view.fingerView.setVisibility(View.VISIBLE);
    }
}
