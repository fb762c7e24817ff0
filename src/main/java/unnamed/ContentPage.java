/*
 * Lays out one app drawer page on the launcher's cell grid and keeps its touch and highlight
 * state. highlightItems marks a run of icons by their linear index in the grid and remembers the
 * first one as the selection; clearSelection undoes it, while scrollToPosition only records a
 * position. A touch that starts on the page cancels the pending updateRunnable, and the release
 * reposts it after the long-press timeout, so the update waits until touching stops. Text children
 * get one or two lines according to setIsSmallPhoneAndTwoTextLine, applied as they are added.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.PagedViewIcon;
import com.norsalix.launcher.PagedViewWithDraggableItems;

/**
 * One page of the app drawer: a grid of the apps of one tab (pageName, tabKey and contentFilter
 * all hold that tab's key, "APPS" for the full list).
 */
public class ContentPage extends CellLayout {
    public final PagedViewWithDraggableItems pagedView;
    public final String contentFilter;
    public final String pageName;
    public final String tabKey;
    public final FrameLayout ringContainer;
    public IconCache iconCache;
    public DeviceProfile profile;
    public RunnableTask updateRunnable;
    public PagedViewIcon selectedIcon;
    /**
     * -1 while nothing is selected; highlightItems sets it to the first highlighted index and
     * clearSelection resets it.
     */
    public int selectedIndex = -1;
    public int selectedOffset;
    public int currentPage;
    public int pageWidth;
    /**
     * Position of the last down touch in page pixels; it is reset to -1 on release only when no
     * updateRunnable is set.
     */
    public int x0 = -1;
    public int y0 = -1;

    private boolean smallPhoneTwoLines;

    public ContentPage(Context context, PagedViewWithDraggableItems pagedView, String filterKey) {
        super(context);
        this.pagedView = pagedView;
        this.contentFilter = filterKey;
        this.pageName = filterKey;
        this.tabKey = filterKey;
        this.ringContainer = new FrameLayout(context);
        addView(ringContainer);
    }

    /**
     * Reads the theme's colorAccent; a theme without it gives white. The TypedArray is recycled
     * before the colour is returned.
     */
    public static int getHighlightColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int color = a.getColor(0, Color.WHITE);
        a.recycle();
        return color;
    }

    /**
     * setGridSize is called only when a count differs, so repeating the current size does nothing.
     */
    public void setCellSize(int countX, int countY) {
        if (countX != getCountX() || countY != getCountY()) {
            setGridSize(countX, countY);
        }
    }

    /**
     * Takes effect only for views added afterwards, because addViewToCell applies it; views
     * already placed keep their line count.
     */
    public void setIsSmallPhoneAndTwoTextLine(boolean twoLines) {
        smallPhoneTwoLines = twoLines;
    }

    @Override
    public boolean addViewToCell(View child, int index, int childId, LayoutParams params, boolean markCells) {
        // Each TextView child is capped at two lines when the flag is set, otherwise one, before
        // the base class places it.
        if (child instanceof TextView) {
            ((TextView) child).setMaxLines(smallPhoneTwoLines ? 2 : 1);
        }
        return super.addViewToCell(child, index, childId, params, markCells);
    }

    public int getPageChildCount() {
        return getShortcutsAndWidgets().getChildCount();
    }

    public void highlightItems(int index, int count) {
        // Earlier highlights are cleared first, so only this run stays marked.
        clearSelection();
        ViewGroup container = getShortcutsAndWidgets();
        // At least 1, so the division and remainder below never divide by zero.
        int columns = Math.max(1, getCountX());
        for (int i = index; i < index + count; i++) {
            // Maps the linear index to a cell: column i % columns, row i / columns. With 4
            // columns, index 6 is column 2, row 1.
            View child = getShortcutsAndWidgets().getChildAt(i % columns, i / columns);
            if (child instanceof PagedViewIcon) {
                ((PagedViewIcon) child).setHighlighted(true);
                // Only the first icon of the run becomes selectedIcon; later ones are highlighted
                // but not selected.
                if (selectedIcon == null) {
                    selectedIcon = (PagedViewIcon) child;
                    selectedIndex = i;
                }
            }
        }
        // A single invalidate of the container redraws every icon changed above.
        container.invalidate();
    }

    public void onRulerReleased() {
        clearSelection();
    }

    public void clearSelection() {
        selectedIndex = -1;
        selectedIcon = null;
        ViewGroup container = getShortcutsAndWidgets();
        // Visits every child of the container, not just the last run, so no highlight from an
        // earlier call is left.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof PagedViewIcon) {
                ((PagedViewIcon) child).setHighlighted(false);
            }
        }
    }

    public void clearKeyListeners() {
        ViewGroup container = getShortcutsAndWidgets();
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setOnKeyListener(null);
        }
    }

    /**
     * Records the position and its top offset only; it neither scrolls nor highlights.
     */
    public void scrollToPosition(int position, int itemTop) {
        selectedIndex = position;
        selectedOffset = itemTop;
    }

    public void scrollAndHighlight(int position) {
        highlightItems(position, 1);
    }

    public void updateAdapter() {
    }

    /**
     * Empties the page, asks the container for a new layout and drops any view layer.
     */
    public void resetLayer() {
        removeAllViewsInLayout();
        getShortcutsAndWidgets().requestLayout();
        setLayerType(LAYER_TYPE_NONE, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored after each measure pass so the page width is at hand without measuring again.
        pageWidth = getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                x0 = (int) ev.getX();
                y0 = (int) ev.getY();
                // A new touch cancels a pending update, so it does not run in the middle of a
                // gesture.
                if (updateRunnable != null) {
                    removeCallbacks(updateRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (updateRunnable != null) {
                    // Each release reposts the update after the long-press timeout; with no update
                    // set, the stored touch point is cleared instead.
                    postDelayed(updateRunnable, ViewConfiguration.getLongPressTimeout());
                } else {
                    x0 = -1;
                    y0 = -1;
                }
                break;
        }
        // Never intercepts by itself; the decision stays with CellLayout.
        return super.onInterceptTouchEvent(ev);
    }
}
