/*
 * Wraps two full-size children in a RelativeLayout and forwards its public calls to them. Content,
 * paging, sliding, touch mode and listener calls go to mViewAbove; menu, offset, scroll scale and
 * margin calls go to mViewBehind. The constructor adds the behind view first and the above view
 * second, so the content draws over the menu, and then gives each view a reference to the other.
 * setMenu also keeps the menu view in leftPage.
 */
package com.norsalix.slidingmenu.lib;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Sliding side menu: the content (mViewAbove) slides over the menu behind it (mViewBehind).
 * Page 0 is the menu shown, page 1 the content only. Touch modes: 0 from the margin, 1 from
 * anywhere, 2 not at all.
 */
public class SlidingMenu extends RelativeLayout {
    public final CustomViewAbove mViewAbove;
    public final CustomViewBehind mViewBehind;
    public Handler handler;
    public final Runnable delayedRunnable;
    public View leftPage;
    public View rightPage;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewBehind = new CustomViewBehind(context);
        addView(mViewBehind, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewAbove = new CustomViewAbove(context);
        // Added after mViewBehind, so it is the later child and draws on top.
        addView(mViewAbove, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Both views must exist before either can hold the other, which is why the wiring follows
        // both addView calls.
        mViewAbove.setCustomViewBehind(mViewBehind);
        mViewBehind.setCustomViewAbove(mViewAbove);
        // When run, it disables the child views of the menu.
        delayedRunnable = () -> mViewBehind.setChildrenEnabled(false);
    }

    public void setContent(View view) {
        mViewAbove.setContent(view);
        // Once new content is set, switches to page 1, the content alone.
        mViewAbove.setCurrentItem(1, false);
    }

    public void setMenu(View view) {
        leftPage = view;
        mViewBehind.setContent(view);
    }

    public void setSlidingEnabled(boolean enabled) {
        mViewAbove.setSlidingEnabled(enabled);
    }

    public boolean isSlidingEnabled() {
        return mViewAbove.isSlidingEnabled();
    }

    public boolean isMenuShowing() {
        // Pages 0 and 2 both count as a menu showing; any other page, such as 1, does not.
        return mViewAbove.getCurrentItem() == 0 || mViewAbove.getCurrentItem() == 2;
    }

    public void setTouchModeAbove(int mode) {
        mViewAbove.setTouchMode(mode);
    }

    public int getTouchModeAbove() {
        return mViewAbove.getTouchMode();
    }

    public void setTouchModeBehind(int mode) {
        mViewBehind.setTouchMode(mode);
    }

    public void setTouchmodeMarginThreshold(int threshold) {
        mViewBehind.setMarginThreshold(threshold);
    }

    /**
     * How much of the content stays visible while the menu is open, in pixels.
     */
    public void setBehindOffset(int offset) {
        mViewBehind.setWidthOffset(offset);
    }

    public void setBehindOffsetRes(int resId) {
        // getDimension returns pixels as a float and the cast truncates, so 12.7 px becomes 12.
        setBehindOffset((int) getContext().getResources().getDimension(resId));
    }

    public void setBehindScrollScale(float scale) {
        mViewBehind.setScrollScale(scale);
    }

    public float getBehindScrollScale() {
        return mViewBehind.getScrollScale();
    }

    public void setOnOpenListener(OnOpenListener listener) {
        mViewAbove.setOnOpenedListener(listener);
    }

    public void setOnClosedListener(OnClosedListener listener) {
        mViewAbove.setOnClosedListener(listener);
    }

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnClosedListener {
        void onClosed();
    }
}
