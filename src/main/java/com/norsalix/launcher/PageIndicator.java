package com.norsalix.launcher;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of page dots, one child view per page. The dot of the active page is drawn at
 * activeAlpha, the others at half of it.
 */
public class PageIndicator extends LinearLayout {
    public static final int DEFAULT_STATE = 0;

    public static final Property<PageIndicator, Integer> ACTIVE_ALPHA =
            new Property<PageIndicator, Integer>(Integer.class, "activeAlpha") {
                @Override
                public Integer get(PageIndicator indicator) {
                    return indicator.activeAlpha;
                }

                @Override
                public void set(PageIndicator indicator, Integer alpha) {
                    indicator.activeAlpha = alpha;
                    indicator.applyAlpha();
                }
            };

    public int activeAlpha = 255;
    private int activePage;
    private Animator animator;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void startAnimator(Animator next, long delay) {
        if (animator != null) {
            animator.cancel();
        }
        animator = next;
        next.setStartDelay(delay);
        next.start();
    }

    void setPageCount(int count, int active) {
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.WHITE);
            dot.setBackground(shape);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            addView(dot, lp);
        }
        setActivePage(active);
    }

    void setActivePage(int page) {
        activePage = page;
        if (animator == null || !animator.isRunning()) {
            animator = null;
            activeAlpha = 255;
        }
        applyAlpha();
    }

    private void applyAlpha() {
        for (int i = 0; i < getChildCount(); i++) {
            float alpha = activeAlpha / 255.0F;
            getChildAt(i).setAlpha(i == activePage ? alpha : alpha * 0.5F);
        }
    }
}
