package com.midelor.blur.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.BlurBackgroundDrawable;
import unnamed.BlurConfig;
import unnamed.ScrollSyncListener;

/**
 * A view whose background is the blurred wallpaper behind it. The blur drawable is built off the
 * main thread; its vertical offset follows the view's position on screen as it scrolls.
 */
public class BlurView extends View {
    public static final int NO_FLAGS = 0;
    private static final Executor BLUR_EXECUTOR = Executors.newSingleThreadExecutor();

    public BlurBackgroundDrawable blurDrawable;
    public final int[] location = new int[2];
    public float lastOffsetY;
    /** Added while attached; a subclass with its own setupBlur sets its own. */
    protected ViewTreeObserver.OnScrollChangedListener scrollListener;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBlur(context);
    }

    public void setupBlur(Context context) {
        BLUR_EXECUTOR.execute(() -> {
            BlurBackgroundDrawable drawable = new BlurBackgroundDrawable(BlurConfig.create(context), 0.0f, 6);
            post(() -> {
                blurDrawable = drawable;
                setBackground(drawable);
                update();
            });
        });
        scrollListener = new ScrollSyncListener(1, this);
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

    /**
     * Moves the blurred picture to the view's current place on screen and redraws it.
     */
    public void update() {
        if (blurDrawable == null) {
            return;
        }
        getLocationOnScreen(location);
        if (location[1] < 0) {
            location[1] = getResources().getDisplayMetrics().heightPixels + location[1];
        }
        lastOffsetY = location[1];
        blurDrawable.offsetY = lastOffsetY;
        blurDrawable.invalidateSelf();
    }
}
