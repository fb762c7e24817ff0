package com.midelor.launcherguide;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;

/**
 * Screen that shows the set-default guide: the background fades in, the panel slides in and the
 * guide animation starts.
 */
public class GuideSetDefaultActivity extends Activity {
    public View backgroundView;
    public Animator fadeAnimator;
    public Animator slideAnimator;
    public GuideSetDefaultView guideView;
}
