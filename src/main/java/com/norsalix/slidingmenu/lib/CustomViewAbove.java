/*
 * Slides a content view sideways over a menu. The horizontal scroll of this view selects one of
 * three positions, and each scrollTo also moves the CustomViewBehind so that both stay in step. A
 * touch is intercepted when a horizontal drag starts where the touch mode allows it, or when the
 * content is tapped while open; onTouchEvent then follows the finger and on release picks an item
 * and animates there with the Scroller, which computeScroll drives frame by frame. Without a
 * behind view, the menu width falls back to this view's own width and the edge margin to 0.
 */
package com.norsalix.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import unnamed.ObfuscatedTargetHolder;
import unnamed.PageChangeListener;

public class CustomViewAbove extends ViewGroup {
    public CustomViewBehind behindView;
    public View content;
    /**
     * 0 puts scrollX at -menuWidth, 1 at 0 with the content centred, and 2 at +menuWidth; starts
     * at 1.
     */
    public int currentItem = 1;
    public boolean slidingEnabled = true;
    /**
     * Read by touchAllowed only while item 1 shows: 1 lets drags start anywhere, 2 blocks them,
     * and any other value allows them within the behind view's marginThreshold from the left edge.
     */
    public int touchMode;
    public SlidingMenu.OnOpenListener openedListener;
    public SlidingMenu.OnClosedListener closedListener;
    /**
     * Told of each change of currentItem, before the open or closed listener.
     */
    public final PageChangeListener internalPageChangeListener = new ObfuscatedTargetHolder(this, 0);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minimumVelocity;
    private VelocityTracker velocityTracker;
    private float initialX;
    private float lastX;
    private float lastY;
    private boolean dragging;
    /**
     * Set once a drag has moved the content; a release without it closes the menu.
     */
    private boolean moved;

    public CustomViewAbove(Context context) {
        super(context);
        this.scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.touchSlop = configuration.getScaledTouchSlop();
        this.minimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setCustomViewBehind(CustomViewBehind behindView) {
        this.behindView = behindView;
    }

    public void setContent(View view) {
        if (this.content != null) {
            removeView(this.content);
        }
        this.content = view;
        addView(view);
    }

    public int getCurrentItem() {
        return this.currentItem;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, 0, smoothScroll, false);
    }

    public void setCurrentItemInternal(int item, int velocity, boolean smoothScroll, boolean always) {
        // Clamped to 0..2, so an out-of-range item goes to the nearest end.
        item = Math.max(0, Math.min(item, 2));
        // Unless always is set, a call for the item already shown and already at rest does
        // nothing, so the listeners fire only on a real change.
        if (!always && this.currentItem == item && this.scroller.isFinished() && getScrollX() == destScrollX(item)) {
            return;
        }
        boolean changed = this.currentItem != item;
        this.currentItem = item;
        if (changed) {
            this.internalPageChangeListener.onPageSelected(item);
            // Item 1 counts as closed; items 0 and 2 count as open.
            if (item == 1) {
                if (this.closedListener != null) {
                    this.closedListener.onClosed();
                }
            } else if (this.openedListener != null) {
                this.openedListener.onOpen();
            }
        }
        int dest = destScrollX(item);
        if (smoothScroll) {
            // With any positive velocity the scroll settles in 200 ms; otherwise it takes 300 ms.
            this.scroller.startScroll(getScrollX(), 0, dest - getScrollX(), 0, velocity > 0 ? 200 : 300);
            postInvalidateOnAnimation();
        } else {
            // Jumping stops a running animation first, so computeScroll cannot pull the view back.
            this.scroller.abortAnimation();
            scrollTo(dest, 0);
        }
    }

    public void setSlidingEnabled(boolean enabled) {
        this.slidingEnabled = enabled;
    }

    public boolean isSlidingEnabled() {
        return this.slidingEnabled;
    }

    public void setTouchMode(int touchMode) {
        this.touchMode = touchMode;
    }

    public int getTouchMode() {
        return this.touchMode;
    }

    public void setOnOpenedListener(SlidingMenu.OnOpenListener listener) {
        this.openedListener = listener;
    }

    public void setOnClosedListener(SlidingMenu.OnClosedListener listener) {
        this.closedListener = listener;
    }

    private int menuWidth() {
        return this.behindView != null ? this.behindView.getMenuWidth() : getWidth();
    }

    private int destScrollX(int item) {
        switch (item) {
            case 0:
                return -menuWidth();
            case 2:
                return menuWidth();
            default:
                return 0;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        if (this.behindView != null) {
            // Every scroll, whether dragged, animated or set at layout, is passed on so the menu
            // moves with the content.
            this.behindView.scrollBehindTo(x);
        }
    }

    @Override
    public void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            scrollTo(this.scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (this.content != null) {
            this.content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (this.content != null) {
            this.content.layout(0, 0, r - l, b - t);
        }
        // A size change can change the menu width, so the view jumps to the new position of the
        // current item.
        if (changed) {
            this.scroller.abortAnimation();
            scrollTo(destScrollX(this.currentItem), 0);
        }
    }

    private boolean touchAllowed(float x) {
        // While a menu is open, a drag may start anywhere.
        if (this.currentItem != 1) {
            return true;
        }
        switch (this.touchMode) {
            case 1:
                return true;
            case 2:
                return false;
            default:
                int margin = this.behindView != null ? this.behindView.marginThreshold : 0;
                return x <= margin;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!this.slidingEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.initialX = this.lastX = event.getX();
                this.lastY = event.getY();
                this.dragging = false;
                this.moved = false;
                // When open, a touch on the content moved aside (x at or right of -scrollX) is
                // taken at once; e.g. with scrollX -600, a tap at x 650 is intercepted and its
                // release then closes the menu.
                if (this.currentItem != 1 && event.getX() + getScrollX() >= 0 && getScrollX() < 0 && event.getX() >= -getScrollX()) {
                    this.dragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - this.lastX;
                float dy = event.getY() - this.lastY;
                // A drag starts only past the touch slop, more horizontal than vertical, and from
                // a starting point touchAllowed permits; lastY is not updated, so dy is measured
                // from the down point.
                if (Math.abs(dx) > this.touchSlop && Math.abs(dx) > Math.abs(dy) && touchAllowed(this.initialX)) {
                    this.dragging = true;
                    this.moved = true;
                    this.lastX = event.getX();
                }
                break;
            default:
                break;
        }
        return this.dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that neither continue a drag nor start where touchAllowed permits are left to
        // other views.
        if (!this.slidingEnabled || (!this.dragging && !touchAllowed(event.getX()))) {
            return false;
        }
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.scroller.abortAnimation();
                this.initialX = this.lastX = event.getX();
                this.moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = this.lastX - event.getX();
                this.lastX = event.getX();
                this.dragging = true;
                this.moved = true;
                // The finger moves the content by dx, clamped between item 0 (-menuWidth) and item
                // 1 (0), so a drag never reaches item 2.
                int target = (int) Math.max(destScrollX(0), Math.min(getScrollX() + dx, destScrollX(1)));
                scrollTo(target, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) this.velocityTracker.getXVelocity();
                int item;
                // A fling faster than the system minimum decides by direction: rightwards opens
                // and leftwards closes. A release without movement closes. Otherwise the halfway
                // point decides; with menuWidth 600, scrollX -350 is past -300 and opens.
                if (Math.abs(velocity) > this.minimumVelocity) {
                    item = velocity > 0 ? 0 : 1;
                } else if (!this.moved) {
                    item = 1;
                } else {
                    item = getScrollX() < destScrollX(0) / 2 ? 0 : 1;
                }
                // always is true, so the scroll settles even when the item is unchanged.
                setCurrentItemInternal(item, Math.abs(velocity), true, true);
                this.dragging = false;
                // The tracker is recycled at the end of each gesture and obtained again on the
                // next event.
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }
}
