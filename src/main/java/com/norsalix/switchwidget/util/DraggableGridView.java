/*
 * Lays the adapter's views out in equal square cells and lets the user reorder them. Each
 * onChanged from the adapter rebuilds all children through refreshChildren. onMeasure sizes the
 * cells with measureGrid and derives the height from the row count, and onLayout places the cells
 * with arrangeChildren. A drag is taken at ACTION_DOWN over a cell and becomes a pick-up when
 * pickUp runs after the long-press timeout. While picked up, each move reorders the children, and
 * ACTION_UP or ACTION_CANCEL ends the drag.
 */
package com.norsalix.switchwidget.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Grid of the switch panel's toggles: the adapter's views in square cells, columnCount per row,
 * with the given spacing. While draggable, a long press picks a cell up and moving it over
 * another cell moves it to that place.
 */
public class DraggableGridView extends ViewGroup {
    /**
     * This field is static and shared, so grids created later start with whatever column count the
     * last setColumn on any grid wrote.
     */
    public static int columnCount = 4;
    private int columns = columnCount;
    private BaseAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshChildren();
        }
    };
    private int horizontalSpacing;
    private int verticalSpacing;
    private int cellSize;
    private boolean draggable;
    private View dragged;
    private float downX;
    private float downY;
    /**
     * The lowered alpha is the picked-up mark that onTouchEvent tests. Disallowing intercept keeps
     * parent views from taking the gesture away.
     */
    private final Runnable pickUp = () -> {
        if (dragged != null) {
            dragged.setAlpha(0.6f);
            requestDisallowInterceptTouchEvent(true);
        }
    };

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregistering first stops the old adapter's changes from rebuilding this grid.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        refreshChildren();
    }

    public void setColumn(int column) {
        // Keeps at least one column, because measureGrid, arrangeChildren and onMeasure all divide
        // by columns.
        columns = Math.max(1, column);
        columnCount = columns;
        requestLayout();
    }

    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
        requestLayout();
    }

    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
        requestLayout();
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /**
     * Creates the cells anew from the adapter.
     */
    public void refreshChildren() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
        requestLayout();
    }

    /**
     * Sizes the cells to share the width left after padding and spacing.
     */
    public void measureGrid() {
        // Before the first measure, getMeasuredWidth is 0, so the current width is used instead.
        int width = getMeasuredWidth() > 0 ? getMeasuredWidth() : getWidth();
        int content = width - getPaddingLeft() - getPaddingRight() - (columns - 1) * horizontalSpacing;
        // Example: width 1000, padding 20 on each side, 4 columns and spacing 10 give 1000 - 40 -
        // 30 = 930. That makes 232 per cell with 2 px left over. A negative remainder gives 0.
        cellSize = Math.max(0, content / columns);
        int spec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
    }

    /**
     * Places each cell in its row and column, in child order.
     */
    public void arrangeChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (cellSize + horizontalSpacing);
            int top = getPaddingTop() + (i / columns) * (cellSize + verticalSpacing);
            child.layout(left, top, left + cellSize, top + cellSize);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets the width first so that measureGrid can read it through getMeasuredWidth.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
        measureGrid();
        // Rounds up: 9 children in 4 columns give 3 rows.
        int rows = (getChildCount() + columns - 1) / columns;
        int height = getPaddingTop() + getPaddingBottom() + rows * cellSize + Math.max(0, rows - 1) * verticalSpacing;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrangeChildren();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (draggable && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragged = childAt(downX, downY);
            if (dragged != null) {
                postDelayed(pickUp, ViewConfiguration.getLongPressTimeout());
                // Taking the gesture at ACTION_DOWN keeps it from the child and sends the rest of
                // it to onTouchEvent.
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!draggable || dragged == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Until pickUp runs, alpha is still 1, so moves are consumed without reordering.
                if (dragged.getAlpha() < 1f) {
                    View target = childAt(event.getX(), event.getY());
                    if (target != null && target != dragged) {
                        int index = indexOfChild(target);
                        View moving = dragged;
                        removeViewInLayout(moving);
                        // The index is read before removal. Dragging child 1 over child 4
                        // therefore lands it after the target at 4, and dragging child 4 over
                        // child 1 lands it before the target at 1. arrangeChildren places the
                        // cells directly. The adapter's order is untouched, so the next
                        // refreshChildren rebuilds the cells in adapter order.
                        addViewInLayout(moving, index, moving.getLayoutParams(), true);
                        arrangeChildren();
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting before the long-press timeout cancels the pending pickUp.
                removeCallbacks(pickUp);
                dragged.setAlpha(1f);
                dragged = null;
                return true;
            default:
                return true;
        }
    }

    private View childAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Edges are half-open, and a point in the spacing hits no cell and returns null.
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }
}
