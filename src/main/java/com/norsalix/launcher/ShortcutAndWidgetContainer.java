/*
 * Sizes and places children purely from their CellLayout.LayoutParams. Measuring asks the parent
 * CellLayout to fill each child's pixel position and size, and layout then uses those values.
 * Removals are reported back to the parent CellLayout.
 */
package com.norsalix.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The child of a CellLayout that holds its shortcuts, folders and widgets. Each child is measured
 * and placed from its CellLayout.LayoutParams.
 */
public class ShortcutAndWidgetContainer extends ViewGroup {
    public ShortcutAndWidgetContainer(Context context) {
        super(context);
    }

    /**
     * Returns the first child, in child order, whose span covers the cell, or null; e.g. cellX 1
     * with span 2 covers cells 1 and 2.
     */
    public View getChildAt(int cellX, int cellY) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            if (lp.cellX <= cellX && cellX < lp.cellX + lp.cellHSpan
                    && lp.cellY <= cellY && cellY < lp.cellY + lp.cellVSpan) {
                return child;
            }
        }
        return null;
    }

    public View getViewAt(int cellX, int cellY) {
        return getChildAt(cellX, cellY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent must be a CellLayout, or this cast throws.
        CellLayout cellLayout = (CellLayout) getParent();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
                // The parent writes lp.x, lp.y, width and height here; onLayout relies on these,
                // so it must run after measuring.
                cellLayout.setupLayoutParams(lp);
                child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
            }
        }
        // Takes exactly the sizes the parent's specs offer.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
                child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof CellLayout.LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // A one-by-one cell at 0,0.
        return new CellLayout.LayoutParams(0, 0, 1, 1);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new CellLayout.LayoutParams(p);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // The parent is told only after the framework has handled the removal.
        if (getParent() instanceof CellLayout) {
            ((CellLayout) getParent()).onChildRemoved(child);
        }
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
