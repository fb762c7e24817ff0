/*
 * Holds the menu view that lies under CustomViewAbove and is moved by it. The content is measured
 * widthOffset narrower than this view and laid out at the left edge, and scrollBehindTo follows
 * the above view's scroll with a parallax set by scrollScale. It also holds marginThreshold, which
 * the above view reads to decide where a drag may start while the menu is closed. When children
 * are disabled it swallows all touches.
 */
package com.norsalix.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class CustomViewBehind extends ViewGroup {
    public CustomViewAbove viewAbove;
    public View content;
    public int touchMode;
    public int marginThreshold;
    public int widthOffset;
    public float scrollScale;
    public boolean childrenEnabled;

    public CustomViewBehind(Context context) {
        super(context);
        // 48 dp by default, e.g. 96 px at density 2.
        this.marginThreshold = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setCustomViewAbove(CustomViewAbove viewAbove) {
        this.viewAbove = viewAbove;
    }

    public void setContent(View view) {
        if (this.content != null) {
            removeView(this.content);
        }
        this.content = view;
        addView(view);
    }

    public void setChildrenEnabled(boolean enabled) {
        this.childrenEnabled = enabled;
    }

    public void setTouchMode(int touchMode) {
        this.touchMode = touchMode;
    }

    public void setMarginThreshold(int marginThreshold) {
        this.marginThreshold = marginThreshold;
    }

    public void setWidthOffset(int widthOffset) {
        this.widthOffset = widthOffset;
        requestLayout();
    }

    public void setScrollScale(float scrollScale) {
        this.scrollScale = scrollScale;
    }

    public float getScrollScale() {
        return this.scrollScale;
    }

    public int getMenuWidth() {
        // The part of this view that the menu covers, never negative; e.g. width 720 and
        // widthOffset 120 give 600.
        return Math.max(0, getWidth() - this.widthOffset);
    }

    /**
     * The menu shows only while the content above is moved aside, so a closed menu leaves what is
     * behind the window (the wallpaper) to show through the content.
     */
    public void scrollBehindTo(int aboveScrollX) {
        if (aboveScrollX < 0) {
            // With menuWidth 600 and scrollScale 0.5, an above scroll of -600 (fully open) gives 0
            // and -300 gives 150, so the menu moves at half the content's speed; a scale of 0, the
            // field's default, keeps it still.
            scrollTo((int) ((aboveScrollX + getMenuWidth()) * this.scrollScale), 0);
        } else {
            scrollTo(0, 0);
        }
        setVisibility(aboveScrollX < 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (this.content != null) {
            this.content.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - this.widthOffset), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (this.content != null) {
            this.content.layout(0, 0, this.content.getMeasuredWidth(), this.content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With children disabled this view takes every touch, so its content gets none.
        return !this.childrenEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !this.childrenEnabled;
    }
}
