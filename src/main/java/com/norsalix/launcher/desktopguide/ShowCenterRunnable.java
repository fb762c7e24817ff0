package com.norsalix.launcher.desktopguide;

import android.animation.AnimatorSet;

/**
 * Fades the centre panel of the guide in and grows it, then starts the guide animation.
 */
public final class ShowCenterRunnable implements Runnable {
    private final GuideSetDefaultActivity activity;

    public ShowCenterRunnable(GuideSetDefaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.centerLayout.setAlpha(1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(activity.scaleXAnimator, activity.scaleYAnimator);
        set.start();
        activity.guideView.startAnimations();
    }
}
