package com.norsalix.launcher;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A teaching overlay. While it shows it takes every touch, so the screen below waits until it is
 * dismissed. alphaBackground is the scrim drawn below it.
 */
public class Cling extends FrameLayout {
    public View alphaBackground;
    public Animator currentAnimation;
    public boolean showing;

    public Cling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return showing || super.onTouchEvent(event);
    }
}
