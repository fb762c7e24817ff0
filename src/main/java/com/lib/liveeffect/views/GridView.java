/*
 * Splits the size it is given into rowCount × columnCount equal cells, measures every child at
 * exactly one cell and places child i at column i % columns and row i / columns. Counts below 1
 * are treated as 1.
 */
package com.lib.liveeffect.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out row by row in rowCount x columnCount equal cells.
 */
public class GridView extends ViewGroup {
    public int rowCount = 1;
    public int columnCount = 1;

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the spec sizes are used, whatever their mode, and the view always takes the full
        // size offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division drops the remainder: 100 px over 3 columns gives 33 px cells and leaves
        // 1 px unused on the right.
        int cellWidth = width / Math.max(1, columnCount);
        int cellHeight = height / Math.max(1, rowCount);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = Math.max(1, columnCount);
        int cellWidth = (r - l) / columns;
        int cellHeight = (b - t) / Math.max(1, rowCount);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With columnCount 3, child 4 goes to column 1, row 1. Positions are relative to this
            // view, so l and t are not added.
            int left = (i % columns) * cellWidth;
            int top = (i / columns) * cellHeight;
            child.layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
