/*
 * Gives a ConstraintLayout a blurred background drawable that is built on a shared worker thread
 * and handed back to the UI thread with post. There it becomes the background, and its offsetY is
 * set to the layout's current screen y, also kept in lastOffsetY. A ScrollSyncListener is
 * registered on the view tree while the layout is attached and removed again on detach.
 */
package com.midelor.blur.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.BlurBackgroundDrawable;
import unnamed.BlurConfig;
import unnamed.ScrollSyncListener;

/**
 * A ConstraintLayout whose background is the blurred wallpaper behind it. The blur drawable is
 * built off the main thread; its vertical offset follows the layout's place on screen as it
 * scrolls.
 */
public class BlurConstraintLayout extends ConstraintLayout {
    /**
     * A single static worker for all instances, so drawables are built one at a time in the order
     * the layouts are created.
     */
    private static final Executor BLUR_EXECUTOR = Executors.newSingleThreadExecutor();

    public BlurBackgroundDrawable blurDrawable;
    public final int[] location = new int[2];
    public int lastOffsetY;
    private final ScrollSyncListener scrollListener;

    public BlurConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        BLUR_EXECUTOR.execute(() -> {
            BlurBackgroundDrawable drawable = new BlurBackgroundDrawable(BlurConfig.create(context), 0.0f, 6);
            // post brings the hand-off back to the UI thread, where setBackground and
            // getLocationOnScreen are called.
            post(() -> {
                blurDrawable = drawable;
                setBackground(drawable);
                getLocationOnScreen(location);
                lastOffsetY = location[1];
                drawable.offsetY = lastOffsetY;
                drawable.invalidateSelf();
            });
        });
        scrollListener = new ScrollSyncListener(0, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }
}
