/*
 * Places children on a fixed grid of equal cells, using each child's LayoutParams column and row.
 * onMeasure works out every child's size and offset from the cell size and margins, writes them
 * into the child's LayoutParams x, y, width and height, and measures the child exactly. onLayout
 * only reads those stored values and adds a horizontal offset that centres the grid, so its
 * positions are as current as the last measure pass. Both passes cast every child's params to the
 * nested LayoutParams, which generateLayoutParams supplies for children inflated from XML.
 */
package com.welrovan.select.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import unnamed.Logger

class PageLayout : ViewGroup {
    var columns: Int = 0
    var rows: Int = 0

    /**
     * Cell size in pixels; the two XML constructors set 200 by 250, while the context-only
     * constructor leaves both at 0.
     */
    var mCellWidth: Int = 0
    var mCellHeight: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mCellWidth = 200
        mCellHeight = 250
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        mCellWidth = 200
        mCellHeight = 250
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Centre the grid horizontally inside the measured width
        val offsetX = (measuredWidth - (paddingLeft + paddingRight + columns * mCellWidth)) / 2

        val count = childCount
        for (i in 0 until count) {
            val view = getChildAt(i)
            // GONE children are not positioned here, although onMeasure still measures them.
            if (view.visibility != GONE) {
                val lp: LayoutParams = view.layoutParams as LayoutParams

                val childLeft = lp.x + offsetX
                // Only the horizontal position is centred; the top comes straight from the measure
                // pass.
                val childTop = lp.y

                view.layout(childLeft, childTop, childLeft + lp.width, childTop + lp.height)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        // An UNSPECIFIED dimension wraps to the grid, e.g. 4 columns of 200 with 16 px padding on
        // each side gives 832.
        if (widthSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            Logger.i("SimpleCellLayout wraps UNSPECIFIED dimensions to the grid")
            if (widthSpecMode == MeasureSpec.UNSPECIFIED) widthSpecSize = paddingLeft + paddingRight + columns * mCellWidth
            if (heightSpecMode == MeasureSpec.UNSPECIFIED) heightSpecSize = paddingTop + paddingBottom + rows * mCellHeight
        }

        val paddingLeft: Int = paddingLeft
        val paddingRight: Int = paddingRight
        val paddingTop: Int = paddingTop
        val paddingBottom: Int = paddingBottom
        // When width is AT_MOST, both width and height are set to the grid size, whatever the
        // height mode is.
        if (widthSpecMode == MeasureSpec.AT_MOST) {
            widthSpecSize = paddingLeft + paddingRight + columns * mCellWidth
            heightSpecSize = paddingTop + paddingBottom + rows * mCellHeight
        }

        for (i in 0 until childCount) {
            val view = getChildAt(i)
            val lp: LayoutParams = view.layoutParams as LayoutParams

            val w = mCellWidth
            val h = mCellHeight
            val vCellX: Int = lp.column
            val vCellY: Int = lp.row
            // Example: a 200 px cell with 10 px left and right margins gives a 180 px child; with
            // 16 px left padding in column 2, x is 16 + 400 + 10 = 426.
            lp.width = w - lp.leftMargin - lp.rightMargin
            lp.height = h - lp.topMargin - lp.bottomMargin

            lp.x = paddingLeft + w * vCellX + lp.leftMargin
            lp.y = paddingTop + h * vCellY + lp.topMargin

            // Children are forced to exactly their cell slot, so any width or height they request
            // is overwritten.
            view.measure(
                MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
            )
        }

        // In EXACTLY mode the parent's sizes pass through unchanged.
        setMeasuredDimension(widthSpecSize, heightSpecSize)
    }

    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams {
        return LayoutParams(context, attrs)
    }

    class LayoutParams : ViewGroup.MarginLayoutParams {

        /**
         * Pixel offsets written by onMeasure and read by onLayout.
         */
        var x: Int = 0
        var y: Int = 0

        /**
         * Grid position supplied by whoever adds the child; it stays 0 when inflated from XML,
         * because no attributes are read for it.
         */
        var column: Int = 0
        var row: Int = 0

        constructor(c: Context, attrs: AttributeSet) : super(c, attrs)
        /**
         * Starts as MATCH_PARENT in both directions; onMeasure replaces width and height before
         * the child is laid out.
         */
        constructor(column: Int, row: Int) : super(-1, -1) {
            this.column = column
            this.row = row
        }

        override fun toString(): String {
            return "($column, $row)"
        }
    }
}
