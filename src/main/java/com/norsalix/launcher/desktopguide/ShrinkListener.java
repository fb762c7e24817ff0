/*
 * Makes the finger image invisible as soon as its animator starts, keeping its layout space. The
 * finger is not seen while the images shrink.
 */
package com.norsalix.launcher.desktopguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the finger while the screen images shrink.
 */
public final class ShrinkListener extends AnimatorListenerAdapter {
    private final GuideSetDefaultView view;

    public ShrinkListener(GuideSetDefaultView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.fingerView.setVisibility(View.INVISIBLE);
    }
}
