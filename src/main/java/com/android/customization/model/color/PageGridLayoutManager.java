/*
 * Lays out RecyclerView items as horizontal pages of rows x columns cells, each page one padded
 * width wide. scrollOffset is the only scroll state: scrollHorizontallyBy clamps it and lays out
 * again, scrollToPosition jumps to a page start, and the compute methods report it for scrollbars.
 * notifyPage tells pageListener the nearest page after each layout and when scrolling goes idle,
 * but only when the page changed.
 */
package com.android.customization.model.color;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PageGridLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Receives zero-based page indexes.
     */
    public interface PageListener {
        void onPageSelected(int page);
    }

    public final int rows;
    public final int columns;
    public final int orientation;
    public PageListener pageListener;
    private int scrollOffset;
    /**
     * Starts at -1 so the first layout with a nonzero width always reports a page.
     */
    private int currentPage = -1;

    public PageGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageCount() {
        int perPage = this.rows * this.columns;
        // Ceiling division: 10 items at 2 x 4 per page gives (10 + 7) / 8 = 2 pages.
        return (getItemCount() + perPage - 1) / perPage;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every call, including each scroll step, scraps all views and lays them out from scratch.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0 || pageWidth() <= 0) {
            return;
        }
        // Clamps again after the item count or size changed, e.g. when the last page was emptied.
        this.scrollOffset = Math.max(0, Math.min(this.scrollOffset, maxScroll()));
        // Integer division leaves remainder pixels unused at the right and bottom.
        int cellWidth = pageWidth() / this.columns;
        int cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / this.rows;
        int perPage = this.rows * this.columns;
        for (int position = 0; position < count; position++) {
            int page = position / perPage;
            int index = position % perPage;
            // Example: page width 1000, 4 columns, 8 per page, item 9 is page 1, index 1, so left
            // = padding + 1000 + 250 - scrollOffset.
            int left = getPaddingLeft() + page * pageWidth() + (index % this.columns) * cellWidth - this.scrollOffset;
            // Cells entirely off screen are skipped and never fetched from the recycler.
            if (left + cellWidth < 0 || left > getWidth()) {
                continue;
            }
            int top = getPaddingTop() + (index / this.columns) * cellHeight;
            View child = recycler.getViewForPosition(position);
            addView(child);
            // Used space is the full size minus one cell, so the child is measured against one
            // cell's size.
            measureChildWithMargins(child, getWidth() - cellWidth, getHeight() - cellHeight);
            layoutDecoratedWithMargins(child, left, top, left + cellWidth, top + cellHeight);
        }
        notifyPage();
    }

    private int maxScroll() {
        return Math.max(0, (pageCount() - 1) * pageWidth());
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamped to [0, maxScroll]; at an edge the consumed distance is smaller than dx, which
        // tells RecyclerView the scroll hit the end.
        int target = Math.max(0, Math.min(this.scrollOffset + dx, maxScroll()));
        int consumed = target - this.scrollOffset;
        this.scrollOffset = target;
        onLayoutChildren(recycler, state);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Snaps to the start of the item's page, e.g. position 9 with 8 per page gives 1 *
        // pageWidth; the value is clamped by the next onLayoutChildren.
        this.scrollOffset = position / (this.rows * this.columns) * pageWidth();
        requestLayout();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return this.scrollOffset;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // Range, offset and extent share pixel units, so a scrollbar thumb is one page long.
        return pageCount() * pageWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPage();
        }
    }

    private void notifyPage() {
        if (pageWidth() <= 0) {
            return;
        }
        // Rounds to the nearest page, e.g. offset 1600 on 1000px pages reports page 2.
        int page = Math.round(this.scrollOffset / (float) pageWidth());
        if (page != this.currentPage) {
            this.currentPage = page;
            if (this.pageListener != null) {
                this.pageListener.onPageSelected(page);
            }
        }
    }
}
