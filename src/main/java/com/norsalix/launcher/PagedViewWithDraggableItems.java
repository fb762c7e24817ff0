/*
 * Pages are bound lazily and tracked in boundPages. syncPages binds the current page and its
 * neighbours, releasePages empties the item views of every other bound page, and
 * setCurrentPageInternal rebuilds everything and starts the set afresh. Drag state flows through
 * onTouch, which records the touched view, and onLongClick, which starts a drag only for that
 * view. While dragging, onInterceptTouchEvent stops intercepting; the end, drop and state-end
 * callbacks reset the drag. A fast-scroll popup is made from the nearest DragLayer ancestor and
 * anchored in onLayout.
 */
package com.norsalix.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import unnamed.ContentPage;
import unnamed.DragObject;
import unnamed.FastScrollPopup;
import unnamed.FolderInfo;
import unnamed.OnRulerChangeListener;

/**
 * The drawer's pager: pages are bound lazily around the current one, and a long press on an item
 * starts a drag of it.
 */
public class PagedViewWithDraggableItems extends PagedView implements View.OnLongClickListener,
        View.OnTouchListener, OnRulerChangeListener {
    public ArrayList appList = new ArrayList();
    public int columnCount;
    public int rowCount;
    public int cellCountX;
    public int cellCountY;
    public int pageData;
    public boolean isLaidOut;
    public boolean isRebuilt;
    public boolean verticalLayout;
    public boolean separateHeader;
    public ArrayList headerItems = new ArrayList();
    public ArrayList tabStates = new ArrayList();
    public HashMap sectionIndexMaps = new HashMap();
    public FastScrollPopup fastScrollPopup;
    public int popupAnchorX;
    public int popupOffsetY;
    public final int[] range = new int[2];

    /**
     * Page indexes already bound. add returns false for a duplicate, which is what prevents
     * binding twice. Entries are removed on release and cleared on rebuild.
     */
    private final HashSet<Integer> boundPages = new HashSet<>();
    /**
     * True from an accepted long press until a drag or drop callback, onStateEnd or the next
     * ACTION_DOWN.
     */
    private boolean dragging;
    private View lastTouchedItem;
    private float dragSlopeThreshold;

    public PagedViewWithDraggableItems(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lists are copied from AppsCustomizePagedView only when non-null, so a null keeps the
     * previous list; the cell counts mirror columnCount and rowCount.
     */
    private void syncDrawerState() {
        if (this instanceof AppsCustomizePagedView) {
            AppsCustomizePagedView pagedView = (AppsCustomizePagedView) this;
            if (pagedView.allApps != null) {
                appList = pagedView.allApps;
            }
            if (pagedView.extraItems != null) {
                headerItems = pagedView.extraItems;
            }
            if (pagedView.sectionList != null) {
                tabStates = pagedView.sectionList;
            }
            if (pagedView.sectionIndexMap != null) {
                sectionIndexMaps = pagedView.sectionIndexMap;
            }
        }
        cellCountX = columnCount;
        cellCountY = rowCount;
        pageData = columnCount;
    }

    public String getCurrentPageDescription() {
        // e.g. next page index 2 of 5 pages gives "3 / 5".
        return (getNextPage() + 1) + " / " + getPageCount();
    }

    public int getLeftPageOffset(int page) {
        return getChildOffset(page);
    }

    public int getPageEndIndex(int page) {
        // Returning the page itself makes syncPages' window end at current + 1.
        return page;
    }

    public int reversePageIndex(int index) {
        return index;
    }

    public void getVisiblePageRange(int[] range) {
        getVisiblePages(range);
    }

    public boolean needsHardwareLayer(View page) {
        return page instanceof ViewGroup && ((ViewGroup) page).getChildCount() > 0;
    }

    public void initChildView(View child, boolean animate) {
        super.onChildViewAdded(this, child);
    }

    public void rebuildPages() {
        removeAllViews();
    }

    /**
     * No-op here; bindPageIfNeeded calls it at most once per index until that index is released or
     * the set cleared.
     */
    public void bindPage(int index, boolean resetPage) {
    }

    public void syncPages(int page, boolean immediate) {
        syncDrawerState();
        if (getPageCount() == 0) {
            return;
        }
        // Clamped into range; e.g. page 7 with 5 pages becomes 4, and -2 becomes 0.
        int current = Math.max(0, Math.min(page, getPageCount() - 1));
        bindPageIfNeeded(current, immediate);
        int first = Math.max(0, current - 1);
        // With 5 pages, current 0 binds 0 to 1 and current 4 binds 3 to 4.
        int last = Math.min(Math.max(current + 1, getPageEndIndex(current)), getPageCount() - 1);
        if (immediate) {
            for (int i = first; i <= last; i++) {
                bindPageIfNeeded(i, true);
            }
        } else {
            // The posted loop rechecks getPageCount because pages can be removed before it runs.
            post(() -> {
                for (int i = first; i <= last && i < getPageCount(); i++) {
                    bindPageIfNeeded(i, false);
                }
            });
        }
    }

    private void bindPageIfNeeded(int index, boolean resetPage) {
        if (boundPages.add(index)) {
            View page = getPageAt(index);
            if (page instanceof ContentPage) {
                ((ContentPage) page).currentPage = index;
            }
            bindPage(index, resetPage);
        }
    }

    public void releasePages(int page) {
        for (int i = 0; i < getPageCount(); i++) {
            // Only pages in the set are emptied; dropping them from it lets a later syncPages bind
            // them again.
            if (i != page && boundPages.remove(i)) {
                View view = getPageAt(i);
                if (view instanceof CellLayout) {
                    ViewGroup container = ((CellLayout) view).getShortcutsAndWidgets();
                    // Views are removed without a layout pass each time, then one layout is
                    // requested.
                    container.removeAllViewsInLayout();
                    container.requestLayout();
                }
            }
        }
    }

    public void setCurrentPageInternal(int page, boolean immediate) {
        syncDrawerState();
        // A negative page keeps the page the pager is heading to.
        int target = page < 0 ? getNextPage() : page;
        rebuildPages();
        // Cleared after the rebuild so every page is bound anew.
        boundPages.clear();
        if (getPageCount() == 0) {
            // With no pages the index is reset and syncPages is skipped.
            currentPage = 0;
            return;
        }
        setCurrentPage(Math.max(0, Math.min(target, getPageCount() - 1)));
        syncPages(currentPage, immediate);
        requestLayout();
    }

    public void resetPages(int page, int offset, boolean immediate) {
        resetPageState();
        setCurrentPageInternal(page, immediate);
        if (offset != 0 && getPageCount() > 0) {
            // The offset is applied after the rebuild; e.g. offset 30 scrolls 30 px past the
            // page's own scroll.
            scrollTo(getScrollForPage(currentPage) + offset, 0);
        }
    }

    public void onFolderAnimationEnd(FolderInfo info) {
        for (int i = 0; i < getPageCount(); i++) {
            View page = getPageAt(i);
            if (page instanceof CellLayout) {
                ViewGroup container = ((CellLayout) page).getShortcutsAndWidgets();
                for (int j = 0; j < container.getChildCount(); j++) {
                    View child = container.getChildAt(j);
                    // Matched by identity, so only icons holding this exact FolderInfo refresh.
                    if (child instanceof FolderIcon && ((FolderIcon) child).getFolderInfo() == info) {
                        ((FolderIcon) child).refreshPreview();
                    }
                }
            }
        }
    }

    public void onRulerPageChanged(int page) {
        syncPages(page, true);
    }

    public void tintPage(int index, int color) {
        View page = getPageAt(index);
        if (page instanceof ContentPage) {
            ViewGroup container = ((ContentPage) page).getShortcutsAndWidgets();
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof PagedViewIcon) {
                    ((PagedViewIcon) child).setTextColor(color);
                }
            }
        }
    }

    @Override
    public void onPageSwitch(int page, boolean animate) {
        super.onPageSwitch(page, animate);
        setContentDescription(getCurrentPageDescription());
    }

    public void setDragSlopeThreshold(float threshold) {
        dragSlopeThreshold = threshold;
    }

    public boolean onAddDraggableItem(View view) {
        // Refused while a drag runs, while a page change is pending, or for a view not on screen.
        if (dragging || pendingPage != -1 || !view.isShown()) {
            return false;
        }
        dragging = true;
        return true;
    }

    @Override
    public boolean onLongClick(View view) {
        // Outside touch mode, or for a view other than the one onTouch last saw, no drag starts.
        if (!view.isInTouchMode() || (lastTouchedItem != null && view != lastTouchedItem)) {
            return false;
        }
        return onAddDraggableItem(view);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        lastTouchedItem = view;
        // Returning false leaves the touch to the view's own handling, including its long click.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A new gesture resets drag state; after that, a drag in progress keeps the pager from
        // stealing the touch.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = false;
            lastTouchedItem = null;
        }
        if (dragging) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean supportsFlingToDelete() {
        return false;
    }

    public void onDragEnter(View view) {
    }

    public void onDragTouch(MotionEvent event) {
    }

    public void onDragEnded() {
        dragging = false;
    }

    public void onDragFinished() {
        dragging = false;
    }

    public void onDropCompleted(View target, DragObject dragObject, boolean isFlingToDelete, boolean success) {
        dragging = false;
    }

    public void onLauncherEnter() {
        syncPages(getNextPage(), true);
    }

    public void onStateChange(Launcher launcher, boolean animated, boolean toWorkspace) {
    }

    public void onStateEnter(Launcher launcher, boolean animated, boolean toWorkspace) {
    }

    public void onStateExit(Launcher launcher, boolean animated, boolean toWorkspace) {
    }

    public void onStateEnd(Launcher launcher, boolean animated, boolean instant) {
        // A running scroll is finished at once so the state change ends on a settled page.
        if (!scroller.isFinished()) {
            snapToPageImmediately(getNextPage());
        }
        dragging = false;
    }

    public void onProgress(float progress) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (fastScrollPopup == null) {
            // The popup is only created when some ancestor is a DragLayer.
            for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
                if (parent instanceof DragLayer) {
                    fastScrollPopup = new FastScrollPopup((DragLayer) parent);
                    break;
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (fastScrollPopup != null) {
            int[] location = new int[2];
            getLocationInWindow(location);
            int[] layerLocation = new int[2];
            fastScrollPopup.dragLayer.getLocationInWindow(layerLocation);
            // Right edge of the pager in DragLayer coordinates; e.g. pager at window x 100, width
            // 600, layer at 0 gives 700.
            popupAnchorX = location[0] - layerLocation[0] + getWidth();
            popupOffsetY = location[1] - layerLocation[1];
        }
    }
}
