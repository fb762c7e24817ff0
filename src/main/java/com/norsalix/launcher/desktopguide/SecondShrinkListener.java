package com.norsalix.launcher.desktopguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the finger once the front screen has shrunk the second time.
 */
public final class SecondShrinkListener extends AnimatorListenerAdapter {
    private final GuideSetDefaultView view;

    public SecondShrinkListener(GuideSetDefaultView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.fingerView.setVisibility(View.INVISIBLE);
    }
}
