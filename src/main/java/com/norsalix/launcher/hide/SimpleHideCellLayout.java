/*
 * Shows one page of hidden-app icons in a fixed grid. The constructor picks the column and row
 * counts and the gaps from the screen diagonal, the orientation and a tablet flag. loadPage clears
 * the page, takes this page's slice of appsView.apps and places one icon view per app by grid
 * cell. onMeasure has each child's LayoutParams work out its pixel offset and size, and onLayout
 * then shifts those offsets to center the grid horizontally. Clicks and touches on every icon go
 * to the owning SimpleHideAppsView.
 */
package com.norsalix.launcher.hide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import widget.AppIconTextView;

import unnamed.AppInfo2;
import com.norsalix.launcher.FastBitmapDrawable;
import com.norsalix.launcher.HideAppsShowActivity;
import com.norsalix.launcher.Page;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

import unnamed.ThemeFontHelper;

public class SimpleHideCellLayout extends ViewGroup implements Page {
    private int cellWidth;
    private int cellHeight;
    private int rows;
    private int columns;
    private SimpleHideAppsView appsView;
    private int gapX;
    private int gapY;

    @Override
    public int getPageChildCount() {
        return 0;
    }

    /**
     * The context must be an Activity, since it is cast to read the display. Cell size comes from
     * one of two dimension pairs chosen by the tablet flag.
     */
    public SimpleHideCellLayout(Context context, SimpleHideAppsView appsView) {
        super(context);
        this.appsView = appsView;
        Resources res = context.getResources();
        boolean s = res.getBoolean(R.bool.is_tablet);
        if (!s) {
            this.cellWidth = res.getDimensionPixelSize(R.dimen.l);
            this.cellHeight = res
                    .getDimensionPixelSize(R.dimen.j);
        } else {
            this.cellWidth = res.getDimensionPixelSize(R.dimen.m);
            this.cellHeight = res
                    .getDimensionPixelSize(R.dimen.k);
        }

        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean smallScreen = false;
        {
            // Screen diagonal in inches decides the grid size
            Activity a = (Activity) context;
            Display display = a.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            int density = metrics.densityDpi;
            int w = display.getWidth();
            int h = display.getHeight();
            // The pixel diagonal divided by densityDpi gives inches. For example, 720x1280 at 320
            // dpi gives sqrt(518400 + 1638400) / 320, about 4.59, so the grid is 4x4, or 4x3 in
            // landscape.
            int wi = w * w;
            int hi = h * h;
            float screenSize = (float) Math.sqrt(wi + hi) / density;
            // Screens under 4.1 inches get 4 columns by 2 rows in landscape or 3 by 3 in portrait.
            // They are also flagged so the landscape height allowance below is skipped.
            if (screenSize < 4.1f) {
                if (landscape) {
                    columns = 4;
                    rows = 2;
                } else {
                    columns = 3;
                    rows = 3;
                }
                smallScreen = true;
            } else {
                columns = 4;
                rows = 4;
                if (landscape) {
                    rows = 3;
                }
            }
        }

        if (!s) {
            Point scresize = new Point();
            Activity a = (Activity) context;
            Display display = a.getWindowManager().getDefaultDisplay();
            // On platform levels without getRealSize the call throws an Error such as
            // NoSuchMethodError, so the usable size from getSize is taken instead.
            try {
                display.getRealSize(scresize);
            } catch (Error e) {
                display.getSize(scresize);
            }
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // The shorter side is used, so the gaps come out the same in either orientation.
            int width = Math.min(scresize.x, scresize.y);
            int ad = 0;
            if (landscape && !smallScreen)
                ad = res.getDimensionPixelSize(R.dimen.g0) * 2;
            // The width left after the cells is split into columns + 3 parts. For width 720,
            // cellWidth 150 and 4 columns this gives (720 - 600) / 7 = 17. The gap turns negative
            // if the cells are wider than the screen.
            gapX = (width - (cellWidth * columns)) / (columns + 3);
            // In landscape on larger screens, twice the g0 dimension is taken off the width before
            // the vertical gap is computed.
            gapY = (width - ad - (cellWidth * columns)) / (columns + 3);
        } else {
            // Tablets use fixed gaps from a dimension, with the horizontal gap set to twice the
            // vertical one.
            gapX = gapY = res.getDimensionPixelSize(R.dimen.h0);
            gapX = gapY * 2;
        }
    }

    private void setTypeface(AppIconTextView tv) {
        Typeface t = ThemeFontHelper.loadTypeface(getContext());
        if (t != null)
            tv.setTypeface(t, ThemeFontHelper.getStyle(getContext()));
    }

    @Override
    public void removeAllViewsOnPage() {
        removeAllViewsInLayout();
    }

    /**
     * A child whose cell lies outside the columns-by-rows grid is not added, and false is
     * returned.
     */
    public boolean addViewToCellLayout(View child, LayoutParams lp) {
        if (0 <= lp.cellX && lp.cellX <= columns - 1 && 0 <= lp.cellY && lp.cellY <= rows - 1) {
            addView(child, lp);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The page index is zero-based and a page holds rows * columns apps. With a 3x3 grid, page 2
     * covers indexes 18 up to min(27, size). A page whose start is at or past the list size comes
     * out empty.
     */
    public void loadPage(int page) {
        Resources res = getResources();
        removeAllViewsOnPage();
        int spp = rows * columns;
        int start = spp * page;
        ArrayList<AppInfo2> apps = appsView.apps;
        // When the list is not yet loaded, the owning activity, which must be a
        // HideAppsShowActivity, loads it and the field is read again.
        if (apps == null) {
            new StringBuilder().append("apps: ").append(apps);
            HideAppsShowActivity f = (HideAppsShowActivity) appsView.activity;
            f.loadHiddenApps();
            apps = appsView.apps;
        }
        int end = Math.min(start + spp, apps.size());
        for (int i = start; i < end; i++) {
            AppInfo2 info = apps.get(i);
            AppIconTextView tv = new AppIconTextView(getContext());
            Bitmap b = info.iconBitmap;
            FastBitmapDrawable fd = new FastBitmapDrawable(b);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, fd, null, null);
            // Only phones get a text label. Tablets show the icon alone.
            boolean s = res.getBoolean(R.bool.is_tablet);
            if (!s) {
                CharSequence lb = info.title;
                tv.setText(lb);
                if (lb != null) {
                    tv.setTextColor(getResources().getColor(android.R.color.white));
                    setTypeface(tv);
                }
            }
            // The shared listener finds the clicked app through the AppInfo2 stored as the tag.
            tv.setOnClickListener(appsView);
            tv.setOnTouchListener(appsView);
            tv.setTag(info);
            // Cells fill row by row. With 4 columns, the seventh app on a page (offset 6) goes to
            // column 2, row 1.
            int c = (i - start) % columns;
            int r = (i - start) / columns;
            addViewToCellLayout(tv, new SimpleHideCellLayout.LayoutParams(c, r));
        }
        invalidate();
    }

    /**
     * cellX and cellY give the grid cell. pixelX and pixelY are filled in by computeLayout during
     * onMeasure and read in onLayout. Params built from attributes or other params keep cell 0,0.
     */
    public static class LayoutParams extends MarginLayoutParams {

        public int cellX;
        public int cellY;

        int pixelX;
        int pixelY;

        public LayoutParams(int cellX, int cellY) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /**
         * The child's size is the cell minus its margins. Its offset counts whole cells plus gaps
         * from the padding. For example, cellX 2, cellWidth 150, gap 17 and padding 0 give pixelX
         * 334 before the left margin is added.
         */
        public void computeLayout(int cellWidth, int cellHeight, int xGap, int yGap, int hPadding,
                                  int vPadding) {
            int p = cellX;
            int i = cellY;
            width = cellWidth - leftMargin - rightMargin;
            height = cellHeight - topMargin - bottomMargin;
            pixelX = hPadding + p * (cellWidth + xGap) + leftMargin;
            pixelY = vPadding + i * (cellHeight + yGap) + topMargin;
        }

        public String toString() {
            return "(" + cellX + ", " + cellY + ")";
        }
    }

    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof SimpleHideCellLayout.LayoutParams;
    }

    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new SimpleHideCellLayout.LayoutParams(lp);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new SimpleHideCellLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // The cell grid needs a bounded size, so an UNSPECIFIED spec in either direction throws.
        if (widthSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException("SimpleCellLayout cannot have UNSPECIFIED dimensions");
        }

        int mCountX = columns;
        int mCountY = rows;

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();


        // Only the width mode is checked. Under AT_MOST, both sizes become the grid's natural size
        // of cells plus inner gaps plus padding. Under EXACTLY, the given sizes are kept.
        if (widthSpecMode == MeasureSpec.AT_MOST) {
            widthSpecSize = paddingLeft + paddingRight + (mCountX * cellWidth) + ((mCountX - 1) * gapX);
            heightSpecSize = paddingTop + paddingBottom + (mCountY * cellHeight) + ((mCountY - 1) * gapY);
        }

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            // This must run before onLayout, which uses the pixel offsets set here.
            lp.computeLayout(cellWidth, cellHeight, gapX, gapY, paddingLeft, paddingTop);

            // Each child is measured exactly at its cell size less margins, whatever it asks for.
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);

            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }

        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Asks for a rectangle the size of the focused child's drawing area to be brought on
        // screen.
        if (child != null) {
            Rect r = new Rect();
            child.getDrawingRect(r);
            requestRectangleOnScreen(r);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int hPadding = getPaddingLeft() + getPaddingRight();
        // This width includes one gap too many after the last column, which the + gapX below takes
        // back. For example, 720 measured, no padding and 4 * (150 + 17) = 668 give a left offset
        // of (720 - 668 + 17) / 2 = 34.
        int width = columns * (cellWidth + gapX);
        int widthLeft = (getMeasuredWidth() - hPadding - width + gapX) / 2;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // GONE children take no space. Vertically, children stay at their computed pixelY,
            // with no centering.
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int childLeft = lp.pixelX + widthLeft;
                int childTop = lp.pixelY;
                child.layout(childLeft, childTop, childLeft + lp.width, childTop + lp.height);
            }
        }
    }
}
