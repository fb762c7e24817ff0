package com.norsalix.launcher.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.norsalix.launcher.Launcher;

/**
 * Hint on the desktop that the drawer opens with a swipe. Its animator fades it out once the
 * drawer has been opened; the time of that is kept in exitTime.
 */
public class SwipeAffordance extends FrameLayout {

    public Launcher launcher;
    public final Animator animator;
    public long exitTime;

    public SwipeAffordance(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Launcher) {
            launcher = (Launcher) context;
        }
        animator = ObjectAnimator.ofFloat(this, View.ALPHA, 1.0F, 0.0F).setDuration(300L);
    }
}
