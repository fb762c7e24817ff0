// Stand-in for Facebook Audience Network's internal ad view API, not served here: the callbacks an ad component view hands to its parent; no ad is ever filled.
package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

public interface AdComponentViewParentApi {
    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onVisibilityChanged(View changedView, int visibility);

    void onWindowFocusChanged(boolean hasWindowFocus);

    void bringChildToFront(View child);

    void setMeasuredDimension(int measuredWidth, int measuredHeight);

    void addView(View child);

    void addView(View child, int index);

    void addView(View child, ViewGroup.LayoutParams params);

    void addView(View child, int index, ViewGroup.LayoutParams params);

    void addView(View child, int width, int height);

    void setLayoutParams(ViewGroup.LayoutParams params);
}
