package com.norsalix.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.norsalix.draggablegridviewpager.PageIndicator;

/**
 * A horizontally paged container: one page per child, scrolled by touch and snapped to whole
 * pages. Page indices go through getPageAt, so a subclass may order its pages differently from
 * its children.
 */
public class PagedView extends ViewGroup implements ViewGroup.OnHierarchyChangeListener {
    private static final int PAGE_SNAP_DURATION = 550;
    private static final int MIN_FLING_VELOCITY = 250;

    public int currentPage;
    public int pendingPage = -1;
    public final Scroller scroller;
    public boolean isPageMoving;
    public int pageSpacing;
    public final int[] tempVisiblePagesRange = new int[2];
    public boolean deferringForDelete;
    public int deleteSlideInDuration = 250;
    public final float density;
    public boolean fadeInAdjacentScreens;
    public boolean forceDrawAllChildrenNextFrame;
    public boolean centered;

    private boolean looping;
    private final int touchSlop;
    private final int longPressSlop;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;
    private float downMotionX;
    private float downMotionY;
    private float lastMotionX;
    private boolean scrolling;
    private int lastScrollX = Integer.MIN_VALUE;

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateInterpolator(2.0F));
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledPagingTouchSlop();
        longPressSlop = configuration.getScaledTouchSlop();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        density = getResources().getDisplayMetrics().density;
        setOnHierarchyChangeListener(this);
        setHapticFeedbackEnabled(false);
    }

    public int getPageCount() {
        return getChildCount();
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getNextPage() {
        return pendingPage != -1 ? pendingPage : currentPage;
    }

    public boolean isRtl() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    public int getViewportOffsetX() {
        return 0;
    }

    private int pageWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    public int getChildOffset(int index) {
        return getPaddingLeft() + index * (pageWidth() + pageSpacing);
    }

    public int getScrollForPage(int index) {
        return getChildOffset(index) - getPaddingLeft();
    }

    private int maxScroll() {
        return Math.max(0, getScrollForPage(getPageCount() - 1));
    }

    private int validatePage(int page) {
        return Math.max(0, Math.min(page, getPageCount() - 1));
    }

    public void getVisiblePages(int[] range) {
        int count = getPageCount();
        range[0] = -1;
        range[1] = -1;
        if (count <= 0) {
            return;
        }
        int viewportLeft = getScrollX();
        int viewportRight = viewportLeft + getMeasuredWidth();
        for (int i = 0; i < count; i++) {
            int left = getChildOffset(i);
            int right = left + pageWidth();
            if (right > viewportLeft && left < viewportRight) {
                if (range[0] == -1) {
                    range[0] = i;
                }
                range[1] = i;
            }
        }
        if (range[0] == -1) {
            range[0] = validatePage(currentPage);
            range[1] = range[0];
        }
    }

    public float getScrollOffset(View page, int scrollX, int index) {
        int pageSize = pageWidth() + pageSpacing;
        if (pageSize <= 0) {
            return 0.0F;
        }
        float offset = (float) (scrollX - getScrollForPage(index)) / pageSize;
        return Math.max(-1.0F, Math.min(1.0F, offset));
    }

    public PageIndicator getPageIndicator() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof PageIndicator) {
                    return (PageIndicator) child;
                }
            }
        }
        return null;
    }

    public void setDesktopLooper(boolean defaultScreen) {
        looping = defaultScreen;
    }

    public void setCurrentPage(int page) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (getPageCount() == 0) {
            currentPage = 0;
            return;
        }
        int old = currentPage;
        currentPage = validatePage(page);
        pendingPage = -1;
        scrollTo(getScrollForPage(currentPage), 0);
        if (old != currentPage) {
            onPageChanged(currentPage);
        }
        invalidate();
    }

    public void snapToPage(int page) {
        snapToPage(page, PAGE_SNAP_DURATION);
    }

    private void snapToPage(int page, int duration) {
        scrollToPage(page, duration, 0);
    }

    public void snapToPageImmediately(int page) {
        scrollToPageInternal(page, 0, 0, true);
    }

    public void snapToNext() {
        int next = getNextPage() + 1;
        if (next >= getPageCount()) {
            next = looping ? 0 : getPageCount() - 1;
        }
        snapToPage(next);
    }

    public void snapToPrevious() {
        int previous = getNextPage() - 1;
        if (previous < 0) {
            previous = looping ? getPageCount() - 1 : 0;
        }
        snapToPage(previous);
    }

    public void scrollToPage(int which, int duration, int velocity) {
        scrollToPageInternal(which, duration, velocity, false);
    }

    public void scrollToPageInternal(int which, int duration, int velocity, boolean immediate) {
        if (getPageCount() == 0) {
            return;
        }
        int page = validatePage(which);
        pendingPage = page;
        if (!isPageMoving) {
            isPageMoving = true;
            updateHardwareLayers();
        }
        int delta = getScrollForPage(page) - getScrollX();
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (velocity > 0 && duration > 0) {
            duration = Math.max(duration / 3, Math.min(duration, Math.round(1000.0F * Math.abs(delta) / velocity) * 4));
        }
        scroller.startScroll(getScrollX(), 0, delta, 0, immediate ? 0 : duration);
        if (immediate) {
            computeScroll();
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (getScrollX() != scroller.getCurrX()) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
            }
            invalidate();
        } else if (pendingPage != -1) {
            int old = currentPage;
            currentPage = validatePage(pendingPage);
            pendingPage = -1;
            if (old != currentPage) {
                onPageChanged(currentPage);
            }
            if (!scrolling && isPageMoving) {
                isPageMoving = false;
                onPageEndMoving();
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int max = maxScroll();
        onScrollProgress(max > 0 ? (float) l / max : 0.0F);
    }

    public void onScrollProgress(float progress) {
        applyScrollProgress(progress);
    }

    public void applyScrollProgress(float progress) {
        PageIndicator indicator = getPageIndicator();
        if (indicator != null && getPageCount() > 0) {
            indicator.onPageSelected(Math.round(progress * (getPageCount() - 1)));
        }
    }

    public void applyScrollTransform(int scrollX) {
        if (!fadeInAdjacentScreens) {
            return;
        }
        for (int i = 0; i < getPageCount(); i++) {
            View page = getPageAt(i);
            if (page != null) {
                page.setAlpha(1.0F - Math.abs(getScrollOffset(page, scrollX, i)));
            }
        }
    }

    public void onPageChanged(int page) {
        onPageSwitch(page, false);
    }

    public void onPageSwitch(int page, boolean animate) {
        PageIndicator indicator = getPageIndicator();
        if (indicator != null) {
            indicator.onPageSelected(page);
        }
    }

    public void onPageEndMoving() {
    }

    public void updateHardwareLayers() {
    }

    public void resetPageState() {
        for (int i = 0; i < getPageCount(); i++) {
            View page = getPageAt(i);
            if (page != null) {
                page.setTranslationX(0.0F);
                page.setRotationY(0.0F);
                page.setScaleX(1.0F);
                page.setScaleY(1.0F);
                page.setAlpha(1.0F);
                page.setVisibility(VISIBLE);
            }
        }
    }

    public void onRemoveView(View view, boolean deletePermanently) {
    }

    public void onRemoveViewAnimationCompleted() {
        deferringForDelete = false;
        requestLayout();
        invalidate();
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        PageIndicator indicator = getPageIndicator();
        if (indicator != null) {
            indicator.setNumPages(getPageCount());
            indicator.onPageSelected(getNextPage());
        }
        forceDrawAllChildrenNextFrame = true;
        requestLayout();
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (currentPage >= getPageCount()) {
            currentPage = Math.max(0, getPageCount() - 1);
        }
        PageIndicator indicator = getPageIndicator();
        if (indicator != null) {
            indicator.setNumPages(getPageCount());
            indicator.onPageSelected(getNextPage());
        }
        forceDrawAllChildrenNextFrame = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int pageWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int pageHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int widthMode = lp != null && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY;
            int heightMode = lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY;
            child.measure(MeasureSpec.makeMeasureSpec(pageWidth, widthMode), MeasureSpec.makeMeasureSpec(pageHeight, heightMode));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getPageCount();
        int verticalSpace = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < count; i++) {
            View page = getPageAt(i);
            if (page == null || page.getVisibility() == GONE) {
                continue;
            }
            int left = getChildOffset(i);
            int top = getPaddingTop();
            if (centered) {
                top += (verticalSpace - page.getMeasuredHeight()) / 2;
            }
            page.layout(left, top, left + page.getMeasuredWidth(), top + page.getMeasuredHeight());
        }
        if (count > 0 && scroller.isFinished() && !scrolling) {
            int page = validatePage(pendingPage != -1 ? pendingPage : currentPage);
            scrollTo(getScrollForPage(page), 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int scrollX = getScrollX();
        if (scrollX != lastScrollX || forceDrawAllChildrenNextFrame) {
            lastScrollX = scrollX;
            applyScrollTransform(scrollX);
        }
        forceDrawAllChildrenNextFrame = false;
        super.dispatchDraw(canvas);
    }

    private void acquireVelocityTracker(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getPageCount() <= 0) {
            return false;
        }
        acquireVelocityTracker(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downMotionX = ev.getX();
                downMotionY = ev.getY();
                lastMotionX = downMotionX;
                scrolling = !scroller.isFinished() && Math.abs(scroller.getFinalX() - scroller.getCurrX()) > touchSlop;
                if (scrolling) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moved beyond the touch slop ends the touched item's long-press.
                if (Math.hypot(ev.getX() - downMotionX, ev.getY() - downMotionY) > longPressSlop && getPageAt(getNextPage()) instanceof CellLayout) {
                    ViewGroup items = ((CellLayout) getPageAt(getNextPage())).getShortcutsAndWidgets();
                    for (int i = 0; i < items.getChildCount(); i++) {
                        items.getChildAt(i).cancelLongPress();
                    }
                }
                if (!scrolling) {
                    float dx = Math.abs(ev.getX() - downMotionX);
                    float dy = Math.abs(ev.getY() - downMotionY);
                    if (dx > touchSlop && dx > dy) {
                        startScrolling(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrolling = false;
                releaseVelocityTracker();
                break;
        }
        return scrolling;
    }

    private void startScrolling(MotionEvent ev) {
        scrolling = true;
        lastMotionX = ev.getX();
        if (!isPageMoving) {
            isPageMoving = true;
            updateHardwareLayers();
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getPageCount() <= 0) {
            return super.onTouchEvent(ev);
        }
        // The view's own handling gives the held finger its long-press, until the finger moves.
        super.onTouchEvent(ev);
        acquireVelocityTracker(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downMotionX = ev.getX();
                downMotionY = ev.getY();
                lastMotionX = downMotionX;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(ev.getX() - downMotionX, ev.getY() - downMotionY) > longPressSlop) {
                    cancelLongPress();
                }
                if (scrolling) {
                    float x = ev.getX();
                    int delta = (int) (lastMotionX - x);
                    lastMotionX -= delta;
                    int target = Math.max(-pageWidth() / 3, Math.min(maxScroll() + pageWidth() / 3, getScrollX() + delta));
                    scrollTo(target, 0);
                } else if (Math.abs(ev.getX() - downMotionX) > touchSlop) {
                    startScrolling(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (scrolling) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocityX = (int) velocityTracker.getXVelocity();
                    int pageSize = Math.max(1, pageWidth() + pageSpacing);
                    int page = Math.round((float) getScrollX() / pageSize);
                    if (Math.abs(velocityX) > MIN_FLING_VELOCITY * density) {
                        int start = getNextPage();
                        page = velocityX < 0 ? Math.max(page, start + 1) : Math.min(page, start - 1);
                        if (looping && page >= getPageCount()) {
                            page = 0;
                        } else if (looping && page < 0) {
                            page = getPageCount() - 1;
                        }
                    }
                    scrolling = false;
                    scrollToPage(validatePage(page), PAGE_SNAP_DURATION, Math.abs(velocityX));
                } else if (getScrollX() != getScrollForPage(validatePage(getNextPage()))) {
                    snapToPage(getNextPage());
                }
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    snapToPage(getNextPage());
                }
                releaseVelocityTracker();
                break;
        }
        return true;
    }
}
