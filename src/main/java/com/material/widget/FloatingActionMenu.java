/*
 * childCount is captured once after inflation, so close does not reach children added later. close
 * sets isOpen to false and runs the scale animator from endScale back to startScale. It then posts
 * one FabActionRunnable of type 1 per child other than centerButton, on the main-thread handler.
 */
package com.material.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.FabActionRunnable;
import unnamed.ListenerAdapter;
import unnamed.MenuAnimator;

/**
 * A center button that opens and closes a fan of action buttons. Opening shows the buttons one after
 * another, itemDelay ms apart; closing hides them the same way.
 */
public class FloatingActionMenu extends FrameLayout {
    public boolean isOpen;
    public int itemDelay = 50;
    public int animDuration = 300;
    public MenuAnimator animator;
    public View centerButton;
    public int childCount;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public FloatingActionMenu(Context context) {
        super(context);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        childCount = getChildCount();
    }

    public void close() {
        isOpen = false;
        if (animator != null) {
            // The ValueAnimator is reached through animator.config.holder cast to ListenerAdapter.
            // Cancelling first stops a run in progress before the new one starts.
            ValueAnimator scale = (ValueAnimator) ((ListenerAdapter) animator.config.holder).target;
            scale.cancel();
            scale.setFloatValues(animator.endScale, animator.startScale);
            scale.setDuration(animDuration);
            scale.setInterpolator(animator.interpolator);
            scale.start();
        }
        // order counts only the non-center children, so the delays are 0, itemDelay, 2·itemDelay
        // and so on. With the defaults and three such children they are 0, 50 and 100 ms.
        int order = 0;
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child != centerButton) {
                handler.postDelayed(new FabActionRunnable(1, child), (long) order * itemDelay);
                order++;
            }
        }
    }
}
