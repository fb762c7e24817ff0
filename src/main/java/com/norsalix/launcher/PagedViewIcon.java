/*
 * Draws one drawer entry as a TextView with its icon as the top compound drawable and its label as
 * the text. bind sizes the icon from the device profile, applies the title and stores the entry as
 * the tag. The setters only store a flag or bitmap and invalidate. onDraw then paints, in order,
 * the highlight under the content, then the corner bitmap, update dot and divider over it, all
 * from one shared Paint. A press on the icon reports the icon to its pager before normal touch
 * handling.
 */
package com.norsalix.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import unnamed.AppEntry;
import unnamed.AppInfo2;
import unnamed.ContentPage;
import unnamed.DeviceProfile;
import unnamed.LauncherAppState;

/**
 * An app in the drawer: its icon above its label. It can carry a corner badge (new install,
 * update or ad), an update dot, a highlight and the divider of the header row.
 */
public class PagedViewIcon extends TextView {
    /**
     * Added to the drawable state whenever the public selected flag is set.
     */
    private static final int[] SELECTED_STATE = new int[]{android.R.attr.state_selected};

    public boolean isAd;
    public boolean selected;

    private Bitmap cornerBitmap;
    private boolean updatePoint;
    private boolean highlighted;
    private boolean showIndicator;
    private boolean firstInRow;
    private boolean lastInRow;
    private AppsCustomizePagedView pagedView;
    /**
     * Shared by every overlay in onDraw, so each step sets its own colour and alpha first;
     * setColor also resets alpha, which is why setAlpha always follows it.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF rect = new RectF();

    public PagedViewIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(AppEntry info, AppsCustomizePagedView pagedView) {
        this.pagedView = pagedView;
        DeviceProfile profile = LauncherAppState.getInstance(getContext()).profileHolder.target;
        // AppInfo2 entries draw iconBitmap, any other entry its icon field.
        Bitmap icon = info instanceof AppInfo2 ? ((AppInfo2) info).iconBitmap : info.icon;
        if (icon != null) {
            FastBitmapDrawable drawable = new FastBitmapDrawable(icon);
            // A positive profile size wins, otherwise the bitmap's own width; e.g. no profile and
            // a 96 px wide bitmap gives bounds 0,0,96,96, always square.
            int size = profile != null && profile.drawerIconSizePx > 0 ? profile.drawerIconSizePx : icon.getWidth();
            drawable.setBounds(0, 0, size, size);
            setCompoundDrawables(null, drawable, null, null);
        } else {
            setCompoundDrawables(null, null, null, null);
        }
        // Without a positive profile size the current text size is kept.
        if (profile != null && profile.drawerTextSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, profile.drawerTextSize);
        }
        setText(info.title);
        setTag(info);
        invalidate();
    }

    public void applyFromAppInfo(AppInfo2 info, AppsCustomizePagedView pagedView) {
        bind(info, pagedView);
    }

    public void setCornerBitmap(Bitmap bitmap) {
        cornerBitmap = bitmap;
        invalidate();
    }

    public void setUpdatePoint(boolean show) {
        updatePoint = show;
        invalidate();
    }

    public void setHighlighted(boolean highlight) {
        highlighted = highlight;
        invalidate();
    }

    public void setIndicators(boolean show, boolean first, boolean last) {
        showIndicator = show;
        firstInRow = first;
        lastInRow = last;
        invalidate();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room for state_selected.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (selected) {
            mergeDrawableStates(state, SELECTED_STATE);
        }
        return state;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && pagedView != null) {
            pagedView.onIconPlaced(this);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // Painted before super.onDraw so the tint lies under the icon and label; alpha 70 of 255
        // keeps it faint.
        if (highlighted) {
            paint.setColor(ContentPage.getHighlightColor(getContext()));
            paint.setAlpha(70);
            rect.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rect, 8 * density, 8 * density, paint);
        }
        super.onDraw(canvas);
        // Scroll offsets are added so the overlays stay fixed to the visible bounds even if the
        // text scrolls.
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        if (cornerBitmap != null) {
            paint.setAlpha(255);
            // Top-right corner, inside the right and top padding.
            canvas.drawBitmap(cornerBitmap, scrollX + getWidth() - cornerBitmap.getWidth() - getPaddingRight(),
                    scrollY + getPaddingTop(), paint);
        }
        if (updatePoint) {
            paint.setColor(Color.RED);
            float radius = 4 * density;
            // Centre sits two radii in from the padded corner; at density 2 the radius is 8 px and
            // the centre 16 px in.
            canvas.drawCircle(scrollX + getWidth() - getPaddingRight() - radius * 2, scrollY + getPaddingTop() + radius * 2, radius, paint);
        }
        if (showIndicator) {
            paint.setColor(getCurrentTextColor());
            paint.setAlpha(60);
            float inset = 8 * density;
            // A one-density-high line on the bottom edge, inset 8 dp only at the ends of a row;
            // e.g. density 3, width 200, first in row spans 24 to 200.
            float left = scrollX + (firstInRow ? inset : 0);
            float right = scrollX + getWidth() - (lastInRow ? inset : 0);
            float bottom = scrollY + getHeight() - density;
            canvas.drawRect(left, bottom, right, bottom + density, paint);
        }
    }
}
