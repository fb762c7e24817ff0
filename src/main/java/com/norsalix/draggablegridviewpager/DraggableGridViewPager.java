/*
 * Lays the adapter's views out in a horizontally scrolled strip of pages and handles every touch
 * itself. The order array maps grid positions to child indexes: layout places child order[p] in
 * cell p, taps and drops turn a touch point into a position with positionAt, and a drop rewrites
 * order before reporting the move. Page changes go through snapToPage, which starts a Scroller
 * that computeScroll advances frame by frame. dragIndex and dropIndex stay -1 except between a
 * long press and the up or cancel that ends the drag.
 */
package com.norsalix.draggablegridviewpager;

import android.os.Parcelable;
import android.os.Parcel;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import unnamed.MultiRoleHandler;
import unnamed.PageChangeListener;

/**
 * Grid of the adapter's items laid out in pages of 4 columns by 5 rows, scrolled page by page
 * sideways. A tap reports an item click; a long press picks the item up, and dropping it on
 * another cell moves it there.
 */
public class DraggableGridViewPager extends ViewGroup {

    private static final int COLUMNS = 4;
    private static final int ROWS = 5;

    private ListAdapter adapter;
    private PageChangeListener pageChangeListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;
    private MultiRoleHandler rearrangeListener;

    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Any data change rebuilds all child views and resets order to the identity, so a
     * rearrangement lasts only if the adapter itself reflects it.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    private int currentPage;
    private int cellWidth;
    private int cellHeight;
    private float downX;
    private float downY;
    private float lastX;
    private boolean scrolling;
    private int dragIndex = -1;
    private int dropIndex = -1;
    /**
     * order[position] is the child index shown at that grid position; populate starts it as 0 to
     * count-1.
     */
    private int[] order = new int[0];
    /**
     * Posted on each down and run after the long-press timeout unless a move past the slop, an up
     * or a cancel removes it first.
     */
    private final Runnable longPress = this::startDrag;

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // The observer leaves the old adapter first, so that adapter's later changes no longer
            // rebuild this grid.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
        if (listener != null) {
            // A new listener hears the current page at once, without waiting for a swipe.
            listener.onPageSelected(currentPage);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setOnRearrangeListener(MultiRoleHandler listener) {
        rearrangeListener = listener;
    }

    private void populate() {
        // One view is made per item with no recycling, so every item stays a child even on pages
        // out of sight.
        removeAllViews();
        if (adapter == null) {
            order = new int[0];
            return;
        }
        final int count = adapter.getCount();
        order = new int[count];
        for (int i = 0; i < count; i++) {
            order[i] = i;
            addView(adapter.getView(i, null, this));
        }
        requestLayout();
    }

    private int getPageCount() {
        // Ceiling division by the 20 cells of a page: 21 children give (21 + 19) / 20 = 2 pages,
        // and 0 children give 0.
        return (getChildCount() + COLUMNS * ROWS - 1) / (COLUMNS * ROWS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Each cell is a quarter of the inner width and a fifth of the inner height; at 1080 px
        // wide with no padding a cell is 270 px wide.
        cellWidth = (width - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        cellHeight = (height - getPaddingTop() - getPaddingBottom()) / ROWS;
        final int childWidth = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        final int childHeight = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions walk the order, not the child list, and the dragged child is skipped so a
        // layout pass does not pull it back from under the finger.
        for (int position = 0; position < order.length && position < getChildCount(); position++) {
            final View child = getChildAt(order[position]);
            if (order[position] == dragIndex) {
                continue;
            }
            final int page = position / (COLUMNS * ROWS);
            final int cell = position % (COLUMNS * ROWS);
            // Pages sit side by side one view width apart and the horizontal scroll picks which
            // shows; position 23 lands on page 1, cell 3, so column 3, row 0, left = width + 3 *
            // cellWidth.
            final int left = page * getWidth() + getPaddingLeft() + (cell % COLUMNS) * cellWidth;
            final int top = getPaddingTop() + (cell / COLUMNS) * cellHeight;
            child.layout(left, top, left + cellWidth, top + cellHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps touches from the children, so taps, long presses and
        // drags are all worked out here from coordinates.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                scrolling = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex >= 0) {
                    final View dragged = getChildAt(dragIndex);
                    // Touch x is in view space while child layout is in content space, so the
                    // scroll offset is added; half a cell is taken off each axis to centre the
                    // dragged view under the finger.
                    final int x = (int) ev.getX() + getScrollX() - cellWidth / 2;
                    final int y = (int) ev.getY() - cellHeight / 2;
                    dragged.layout(x, y, x + cellWidth, y + cellHeight);
                    // The drop target follows the finger and becomes -1 whenever it is outside the
                    // grid or past the last item.
                    dropIndex = positionAt(ev.getX(), ev.getY());
                    return true;
                }
                // Leaving the slop in either direction cancels the long press, but only horizontal
                // travel starts a scroll; a purely vertical move leaves the gesture doing nothing
                // until the up.
                if (!scrolling && (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop)) {
                    removeCallbacks(longPress);
                    scrolling = Math.abs(ev.getX() - downX) > touchSlop;
                }
                if (scrolling) {
                    scrollBy((int) (lastX - ev.getX()), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                if (dragIndex >= 0) {
                    drop();
                } else if (scrolling) {
                    final float delta = downX - ev.getX();
                    int page = currentPage;
                    // A swipe longer than a quarter of the width turns one page: at 1080 px,
                    // ending more than 270 px left of the down point goes to the next page, and
                    // shorter swipes snap back.
                    if (delta > getWidth() / 4.0F) {
                        page++;
                    } else if (delta < -getWidth() / 4.0F) {
                        page--;
                    }
                    snapToPage(page);
                } else {
                    // With neither drag nor scroll the up is a tap on the cell under the finger;
                    // the listener gets a null parent and the child index as both position and id.
                    final int position = positionAt(ev.getX(), ev.getY());
                    if (position >= 0 && itemClickListener != null) {
                        itemClickListener.onItemClick(null, getChildAt(order[position]), order[position], order[position]);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (dragIndex >= 0) {
                    drop();
                } else {
                    snapToPage(currentPage);
                }
                return true;
            default:
                return true;
        }
    }

    private int positionAt(float x, float y) {
        if (cellWidth == 0 || cellHeight == 0) {
            return -1;
        }
        // Column and row come from view coordinates alone and currentPage supplies the page, so
        // the result assumes the scroll has settled on that page.
        final int column = (int) ((x - getPaddingLeft()) / cellWidth);
        final int row = (int) ((y - getPaddingTop()) / cellHeight);
        if (column < 0 || column >= COLUMNS || row < 0 || row >= ROWS) {
            return -1;
        }
        final int position = currentPage * COLUMNS * ROWS + row * COLUMNS + column;
        return position < order.length ? position : -1;
    }

    private void startDrag() {
        // The down point is still under the finger here, because any move past the slop would have
        // removed this callback.
        final int position = positionAt(downX, downY);
        if (position < 0) {
            return;
        }
        final View child = getChildAt(order[position]);
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(null, child, order[position], order[position]);
        }
        dragIndex = order[position];
        dropIndex = position;
        // Brought to the front, the child draws over its neighbours while carried, enlarged to 1.2
        // and at 0.8 alpha.
        child.bringToFront();
        child.setScaleX(1.2F);
        child.setScaleY(1.2F);
        child.setAlpha(0.8F);
        populateOrderAfterBringToFront(dragIndex);
    }

    /**
     * bringToFront moves the child to the end of the child list; the order is renumbered to the
     * new child indexes.
     */
    private void populateOrderAfterBringToFront(int movedChild) {
        // With five children and child 1 moved, order [0,1,2,3,4] becomes [0,4,1,2,3]: the same
        // views at the same positions under their new indexes.
        for (int i = 0; i < order.length; i++) {
            if (order[i] == movedChild) {
                order[i] = getChildCount() - 1;
            } else if (order[i] > movedChild) {
                order[i]--;
            }
        }
        dragIndex = getChildCount() - 1;
    }

    private void drop() {
        final View child = getChildAt(dragIndex);
        child.setScaleX(1.0F);
        child.setScaleY(1.0F);
        child.setAlpha(1.0F);
        int from = -1;
        for (int i = 0; i < order.length; i++) {
            if (order[i] == dragIndex) {
                from = i;
            }
        }
        // A drop outside the grid (dropIndex -1) or on its own cell leaves the order untouched,
        // and the view returns to its cell at the next layout.
        if (from >= 0 && dropIndex >= 0 && dropIndex != from) {
            final int moved = order[from];
            if (from < dropIndex) {
                // Moving later shifts the items in between one place back: from 2 to 5 turns
                // [0,1,2,3,4,5] into [0,1,3,4,5,2].
                System.arraycopy(order, from + 1, order, from, dropIndex - from);
            } else {
                // Moving earlier shifts them one place on: from 5 to 2 turns [0,1,2,3,4,5] into
                // [0,1,5,2,3,4].
                System.arraycopy(order, dropIndex, order, dropIndex + 1, from - dropIndex);
            }
            order[dropIndex] = moved;
        }
        final int to = dropIndex;
        // Both indexes are cleared before requestLayout, so the next layout places the dragged
        // child in a cell again; the listener then gets grid positions, not child indexes.
        dragIndex = -1;
        dropIndex = -1;
        requestLayout();
        if (from >= 0 && to >= 0 && to != from && rearrangeListener != null) {
            rearrangeListener.onMoved(from, to);
        }
    }

    private void snapToPage(int page) {
        // Clamps to the pages that exist; with no children the only target is page 0.
        page = Math.max(0, Math.min(page, Math.max(0, getPageCount() - 1)));
        // Starts a 300 ms animation from the current scroll to the page's left edge, which
        // computeScroll applies frame by frame.
        scroller.startScroll(getScrollX(), 0, page * getWidth() - getScrollX(), 0, 300);
        invalidate();
        // The listener hears only real page changes, though the scroll animation runs either way.
        if (page != currentPage) {
            currentPage = page;
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(page);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // While the Scroller still has an offset, each frame scrolls to it and asks for
            // another frame.
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        int currentPage;

        SavedState(Parcel in) {
            super(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentPage);
        }
    }
}
