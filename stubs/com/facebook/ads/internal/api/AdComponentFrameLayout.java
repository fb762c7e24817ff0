// Stand-in for Facebook Audience Network's internal ad frame layout, not served here: the static accessors run the FrameLayout behaviour of the given layout; no ad is ever filled.
package com.facebook.ads.internal.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The static accessors call the given layout's own methods, which reach FrameLayout's protected
 * ones, such as onMeasure, from outside; since the calls dispatch virtually, a subclass override
 * runs in place of FrameLayout's body.
 */
public class AdComponentFrameLayout extends FrameLayout {
    public AdComponentFrameLayout(Context context) {
        super(context);
    }

    public static void access$001(AdComponentFrameLayout layout, ViewGroup.LayoutParams params) {
        layout.setLayoutParams(params);
    }

    public static void access$101(AdComponentFrameLayout layout, int widthMeasureSpec, int heightMeasureSpec) {
        layout.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static void access$201(AdComponentFrameLayout layout) {
        layout.onAttachedToWindow();
    }

    public static void access$301(AdComponentFrameLayout layout) {
        layout.onDetachedFromWindow();
    }

    public static void access$401(AdComponentFrameLayout layout, int measuredWidth, int measuredHeight) {
        layout.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public static void access$501(AdComponentFrameLayout layout, View child) {
        layout.bringChildToFront(child);
    }

    public static void access$601(AdComponentFrameLayout layout, boolean hasWindowFocus) {
        layout.onWindowFocusChanged(hasWindowFocus);
    }

    public static void access$701(AdComponentFrameLayout layout, View changedView, int visibility) {
        layout.onVisibilityChanged(changedView, visibility);
    }

    public static void access$801(AdComponentFrameLayout layout, View child, int index, ViewGroup.LayoutParams params) {
        layout.addView(child, index, params);
    }

    public static void access$901(AdComponentFrameLayout layout, View child) {
        layout.addView(child);
    }

    public static void access$1001(AdComponentFrameLayout layout, View child, int index) {
        layout.addView(child, index);
    }

    public static void access$1101(AdComponentFrameLayout layout, View child, ViewGroup.LayoutParams params) {
        layout.addView(child, params);
    }

    public static void access$1201(AdComponentFrameLayout layout, View child, int width, int height) {
        layout.addView(child, width, height);
    }
}
