/*
 * Lays out a grid of countX by countY cells for launcher items. Every child goes into one
 * ShortcutAndWidgetContainer, and each child's cell and span live in CellLayout.LayoutParams,
 * which setupLayoutParams turns into pixel bounds. mOccupied mirrors which cells are taken; the
 * add, remove, move and reorder methods keep it in step through markCellsForView. onMeasure
 * derives the cell size from the available space unless setCellDimensions fixed it. The finder
 * methods search mOccupied either in row order or by distance to a pixel point.
 */
package com.norsalix.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ItemInfo;

/**
 * A grid of countX by countY cells. Children live in a ShortcutAndWidgetContainer and are placed
 * from their LayoutParams (cellX, cellY, cellHSpan, cellVSpan); mOccupied tracks the taken cells.
 */
public class CellLayout extends ViewGroup {
    /**
     * Static scratch array for two coordinates, shared by every instance.
     */
    public static final int[] tempCoordinates = new int[2];

    public int countX;
    public int countY;
    public int cellWidthPx;
    public int cellHeightPx;
    public int cellPaddingLeft;
    public int cellPaddingTop;
    public int cellPaddingRight;
    public int cellPaddingBottom;
    /**
     * A positive fixedWidth or fixedHeight overrides the measured size in onMeasure; -1 leaves it
     * to the measure spec.
     */
    public int fixedWidth = -1;
    public int fixedHeight = -1;
    /**
     * Indexed [x][y]. It starts empty and is sized only by setGridSize, and markCellsForView clips
     * every write to its actual size.
     */
    public boolean[][] mOccupied = new boolean[0][0];
    public long screenId = -1L;
    public boolean dragging;
    public boolean reorderAnimationEnabled = true;
    /**
     * When above zero, dispatchDraw paints highlightDrawable over the whole grid after the
     * children.
     */
    public float highlightAlpha;
    /**
     * ARGB color: white at alpha 0x40, about 25 percent opaque.
     */
    public final Drawable highlightDrawable = new ColorDrawable(0x40FFFFFF);
    public final DragEnforcer dragEnforcer = new DragEnforcer();

    /**
     * The one real container. The four fields below refer to the same object, so views reached
     * through any of them share one set of cells.
     */
    public final ShortcutAndWidgetContainer shortcutsAndWidgets;
    public final ShortcutAndWidgetContainer childContainer;
    public final ShortcutAndWidgetContainer childrenContainer;
    public final ShortcutAndWidgetContainer shortcutsContainer;
    public final ShortcutAndWidgetContainer cellViews;

    /**
     * Set by setCellDimensions. Once it is true, onMeasure stops recomputing cellWidthPx and
     * cellHeightPx and may size the view from getDesiredWidth and getDesiredHeight.
     */
    private boolean fixedCellSize;
    /**
     * Only when this is set does setupLayoutParams mirror columns in a right-to-left layout.
     */
    private boolean invertIfRtl;
    private boolean itemPlacementDirty;
    private float backgroundAlpha;
    /**
     * The icon whose pressed or focused background bitmap onDraw paints beneath the children.
     */
    private BubbleTextView pressedOrFocusedIcon;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; clearing that flag lets onDraw paint the
        // pressed-icon background.
        setWillNotDraw(false);
        // Children are not clipped to the padding, so drawing near the edge may extend into it.
        setClipToPadding(false);
        shortcutsAndWidgets = new ShortcutAndWidgetContainer(context);
        childContainer = shortcutsAndWidgets;
        childrenContainer = shortcutsAndWidgets;
        shortcutsContainer = shortcutsAndWidgets;
        cellViews = shortcutsAndWidgets;
        // The container is the only direct child added here; onMeasure and onLayout give it the
        // whole content area.
        addView(shortcutsAndWidgets);
    }

    /** Counts nested drag enters, so an exit without an enter is noticed. */
    public static final class DragEnforcer {
        public int depth;

        public void onDragEnter() {
            depth++;
        }

        public void onDragExit() {
            // An exit at depth 0 is ignored, so an unmatched exit cannot make the count negative.
            if (depth > 0) {
                depth--;
            }
        }
    }

    /**
     * A child's placement. cellX and cellY with the spans give the committed cell; tmpCellX and
     * tmpCellY give where it is drawn during a reorder; x and y hold the pixel origin that
     * setupLayoutParams computes.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int cellX;
        public int cellY;
        public int tmpCellX;
        public int tmpCellY;
        public int cellHSpan;
        public int cellVSpan;
        public boolean canReorder = true;
        public int x;
        public int y;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            // MATCH_PARENT is only a starting value; setupLayoutParams replaces width and height
            // with the span's pixel size.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.tmpCellX = cellX;
            this.tmpCellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }

        /**
         * Wraps generic params as a one-by-one cell at 0,0, because the int cell fields start at
         * zero.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            cellHSpan = 1;
            cellVSpan = 1;
        }
    }

    /**
     * Resizing discards every mark and rebuilds the marks from the children's committed cells.
     * Cells beyond the new size are dropped by markCellsForView: after shrinking 5x5 to 4x4, an
     * item at column 4 marks nothing.
     */
    public void setGridSize(int x, int y) {
        countX = x;
        countY = y;
        mOccupied = new boolean[x][y];
        for (int i = 0; i < shortcutsAndWidgets.getChildCount(); i++) {
            markCellsAsOccupiedForView(shortcutsAndWidgets.getChildAt(i));
        }
        requestLayout();
    }

    /**
     * Fixing the cell size stops onMeasure from deriving it from the available space; nothing in
     * this class clears the flag again.
     */
    public void setCellDimensions(int width, int height) {
        cellWidthPx = width;
        cellHeightPx = height;
        fixedCellSize = true;
        requestLayout();
    }

    public int getCountX() {
        return countX;
    }

    public int getCountY() {
        return countY;
    }

    public int getCellWidth() {
        return cellWidthPx;
    }

    public ShortcutAndWidgetContainer getShortcutsAndWidgets() {
        return shortcutsAndWidgets;
    }

    public void setInvertIfRtl(boolean invert) {
        invertIfRtl = invert;
    }

    public void setItemPlacementDirty(boolean dirty) {
        itemPlacementDirty = dirty;
    }

    /**
     * Does nothing when the alpha is unchanged. An alpha of 0.5 sets the background to 127 of 255.
     */
    public void setBackgroundAlpha(float alpha) {
        if (backgroundAlpha != alpha) {
            backgroundAlpha = alpha;
            Drawable background = getBackground();
            if (background != null) {
                background.setAlpha((int) (alpha * 255));
            }
            invalidate();
        }
    }

    /**
     * Invalidates when either the old or the new icon is set, so the old background is erased and
     * the new one drawn. Replacing null with null skips the redraw.
     */
    public void setPressedOrFocusedIcon(BubbleTextView icon) {
        BubbleTextView old = pressedOrFocusedIcon;
        pressedOrFocusedIcon = icon;
        if (old != null || icon != null) {
            invalidate();
        }
    }

    /**
     * Applies the layer to the container only, since all cell children are drawn there.
     */
    public void enableHardwareLayer(boolean enable) {
        shortcutsAndWidgets.setLayerType(enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    @Override
    public void setChildrenDrawingCacheEnabled(boolean enabled) {
        shortcutsAndWidgets.setDrawingCacheEnabled(enabled);
        int count = shortcutsAndWidgets.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = shortcutsAndWidgets.getChildAt(i);
            child.setDrawingCacheEnabled(enabled);
            // When enabling, the cache is built only for children that are not hardware
            // accelerated.
            if (enabled && !child.isHardwareAccelerated()) {
                child.buildDrawingCache(true);
            }
        }
    }

    @Override
    public void setChildrenDrawnWithCacheEnabled(boolean enabled) {
        super.setChildrenDrawnWithCacheEnabled(enabled);
    }

    /**
     * Full slot width of one column: the cell plus both side paddings. With cellWidthPx 100 and
     * paddings of 4 and 4, each column takes 108 px.
     */
    private int slotWidth() {
        return cellPaddingLeft + cellWidthPx + cellPaddingRight;
    }

    private int slotHeight() {
        return cellPaddingTop + cellHeightPx + cellPaddingBottom;
    }

    /**
     * The whole grid at the current slot size plus the view's own padding: 4 columns of 108 px
     * with 10 px padding on each side gives 452.
     */
    public int getDesiredWidth() {
        return getPaddingLeft() + getPaddingRight() + countX * slotWidth();
    }

    public int getDesiredHeight() {
        return getPaddingTop() + getPaddingBottom() + countY * slotHeight();
    }

    /**
     * Same as getDesiredHeight but counts at most 4 rows, so a 6-row grid yields 4 slots.
     */
    public int getDesiredHeightOther() {
        return getPaddingTop() + getPaddingBottom() + Math.min(countY, 4) * slotHeight();
    }

    /**
     * Same as getDesiredHeightOther but capped at 3 rows.
     */
    public int getDesiredMiHeightOther() {
        return getPaddingTop() + getPaddingBottom() + Math.min(countY, 3) * slotHeight();
    }

    /**
     * Turns the draw-time cell into pixels relative to the container, using the tmp coordinates so
     * reorder moves show. Spans below 1 count as 1. The width covers the span's slots minus the
     * outer cell paddings and margins, clamped at 0. With 108 px slots, paddings of 4 and no
     * margins, spanX 2 at column 1 gives width 208 and x 112.
     */
    void setupLayoutParams(LayoutParams lp) {
        int cellX = lp.tmpCellX;
        int cellY = lp.tmpCellY;
        int spanX = Math.max(1, lp.cellHSpan);
        int spanY = Math.max(1, lp.cellVSpan);
        if (invertIfRtl && getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            // Mirrors the column in RTL: on a 4-column grid, a one-wide item at column 0 moves to
            // column 3.
            cellX = countX - cellX - spanX;
        }
        lp.width = Math.max(0, spanX * slotWidth() - cellPaddingLeft - cellPaddingRight - lp.leftMargin - lp.rightMargin);
        lp.height = Math.max(0, spanY * slotHeight() - cellPaddingTop - cellPaddingBottom - lp.topMargin - lp.bottomMargin);
        lp.x = cellX * slotWidth() + cellPaddingLeft + lp.leftMargin;
        lp.y = cellY * slotHeight() + cellPaddingTop + lp.topMargin;
    }

    /**
     * Top-left pixel of a cell's slot in this view's coordinates, including the view padding but
     * not the cell padding.
     */
    void cellToPoint(int cellX, int cellY, int[] result) {
        result[0] = getPaddingLeft() + cellX * slotWidth();
        result[1] = getPaddingTop() + cellY * slotHeight();
    }

    /**
     * Each dimension is chosen in this order: a positive fixed size wins. Otherwise, for an
     * UNSPECIFIED spec, or an AT_MOST spec once the cell size is fixed, the desired size is used
     * when cells are fixed and the spec size otherwise. In all other cases the spec size stands.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (fixedWidth > 0) {
            width = fixedWidth;
        } else if (widthMode == MeasureSpec.UNSPECIFIED || (fixedCellSize && widthMode == MeasureSpec.AT_MOST)) {
            width = fixedCellSize ? getDesiredWidth() : width;
        }
        if (fixedHeight > 0) {
            height = fixedHeight;
        } else if (heightMode == MeasureSpec.UNSPECIFIED || (fixedCellSize && heightMode == MeasureSpec.AT_MOST)) {
            height = fixedCellSize ? getDesiredHeight() : height;
        }
        int contentWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int contentHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        if (!fixedCellSize) {
            if (countX > 0) {
                // Integer division shares the content width evenly and drops the remainder: 430 px
                // over 4 columns with paddings of 4 gives cells of 99 px.
                cellWidthPx = Math.max(0, contentWidth / countX - cellPaddingLeft - cellPaddingRight);
            }
            if (countY > 0) {
                cellHeightPx = Math.max(0, contentHeight / countY - cellPaddingTop - cellPaddingBottom);
            }
        }
        // The container is measured to exactly the content area inside the padding.
        shortcutsAndWidgets.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Any other direct child that is not GONE gets the same exact size.
            if (child != shortcutsAndWidgets && child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every visible child is laid out over the same content rectangle inside this view's
        // padding.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(left, top, right, bottom);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BubbleTextView icon = pressedOrFocusedIcon;
        // Drawn only while the icon is still in the container, so an icon that has moved elsewhere
        // leaves no stale background.
        if (icon != null && icon.getParent() == shortcutsAndWidgets) {
            Bitmap background = icon.getPressedOrFocusedBackground();
            if (background != null) {
                int padding = icon.getPressedOrFocusedBackgroundPadding();
                // Icon coordinates are relative to the container, which sits at this view's
                // padding. The bitmap is shifted back by its own padding so it surrounds the icon.
                canvas.drawBitmap(background,
                        getPaddingLeft() + icon.getLeft() - padding,
                        getPaddingTop() + icon.getTop() - padding, null);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the highlight covers them.
        if (highlightAlpha > 0.0F) {
            highlightDrawable.setBounds(0, 0, getWidth(), getHeight());
            highlightDrawable.draw(canvas);
        }
    }

    /**
     * Clears every mark, then empties the container rather than this view; ViewGroup's own
     * removeAllViews would also remove the container itself.
     */
    @Override
    public void removeAllViews() {
        clearOccupiedCells();
        shortcutsAndWidgets.removeAllViews();
    }

    @Override
    public void removeAllViewsInLayout() {
        clearOccupiedCells();
        shortcutsAndWidgets.removeAllViewsInLayout();
    }

    /**
     * Only the container is touched. The view's marks stay until onChildRemoved or
     * markCellsAsUnoccupiedForView clears them.
     */
    @Override
    public void removeView(View view) {
        shortcutsAndWidgets.removeView(view);
    }

    @Override
    public void removeViewInLayout(View view) {
        shortcutsAndWidgets.removeViewInLayout(view);
    }

    /**
     * Frees the committed cells of a removed view; a view whose params are not
     * CellLayout.LayoutParams is ignored.
     */
    void onChildRemoved(View view) {
        if (view.getLayoutParams() instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            markCellsForView(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, mOccupied, false);
        }
    }

    /**
     * Returns false, adding nothing, when the origin cell lies outside the grid. A negative span
     * means the whole row or column: cellHSpan -1 on a 4-column grid becomes 4. Spans are not
     * checked against the far edge, so marking clips any overhang.
     */
    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams params, boolean markCells) {
        if (params.cellX < 0 || params.cellX > countX - 1 || params.cellY < 0 || params.cellY > countY - 1) {
            return false;
        }
        if (params.cellHSpan < 0) {
            params.cellHSpan = countX;
        }
        if (params.cellVSpan < 0) {
            params.cellVSpan = countY;
        }
        // Resets the draw cell to the committed cell, so a temporary cell from an earlier reorder
        // is not kept.
        params.tmpCellX = params.cellX;
        params.tmpCellY = params.cellY;
        child.setId(childId);
        // ViewGroup.addView throws if the view still has a parent, so it is detached first.
        if (child.getParent() != null) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        shortcutsAndWidgets.addView(child, index, params);
        if (markCells) {
            markCellsAsOccupiedForView(child);
        }
        return true;
    }

    public boolean addViewToCell(View child, int index, int childId, LayoutParams params, boolean markCells) {
        return addViewToCellLayout(child, index, childId, params, markCells);
    }

    public boolean addWidgetView(View child, int index, int childId, LayoutParams params, boolean markCells) {
        return addViewToCellLayout(child, index, childId, params, markCells);
    }

    /**
     * Moves a container child to cellX, cellY with a slide animation and returns false if the view
     * is not in the container. adjustOccupied moves its marks from the committed cell to the new
     * one before anything else changes. permanent also commits the new cell to its LayoutParams
     * and to an ItemInfo tag.
     */
    public boolean animateChildToPosition(final View child, int cellX, int cellY, int duration, int delay,
                                          boolean permanent, boolean adjustOccupied) {
        if (shortcutsAndWidgets.indexOfChild(child) == -1) {
            return false;
        }
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (adjustOccupied) {
            markCellsForView(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, mOccupied, false);
            markCellsForView(cellX, cellY, lp.cellHSpan, lp.cellVSpan, mOccupied, true);
        }
        int oldX = child.getLeft();
        int oldY = child.getTop();
        lp.tmpCellX = cellX;
        lp.tmpCellY = cellY;
        if (permanent) {
            lp.cellX = cellX;
            lp.cellY = cellY;
            if (child.getTag() instanceof ItemInfo) {
                ItemInfo info = (ItemInfo) child.getTag();
                info.cellX = cellX;
                info.cellY = cellY;
            }
        }
        setupLayoutParams(lp);
        // The child is laid out at the new place at once, then translated back by old minus new so
        // it looks unmoved. Moving its left edge from 112 to 220 starts at translationX -108.
        child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
        child.setTranslationX(oldX - lp.x);
        child.setTranslationY(oldY - lp.y);
        // A ViewPropertyAnimator starts by itself, so the slide to zero translation begins after
        // the delay without a start call.
        child.animate().translationX(0.0F).translationY(0.0F).setDuration(duration).setStartDelay(delay);
        return true;
    }

    /**
     * Undoes temporary reorder moves: each child's draw cell returns to its committed cell, and
     * mOccupied is rebuilt from committed cells only.
     */
    public void finishReorder() {
        clearOccupiedCells();
        int count = shortcutsAndWidgets.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = shortcutsAndWidgets.getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.tmpCellX = lp.cellX;
            lp.tmpCellY = lp.cellY;
            markCellsForView(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, mOccupied, true);
        }
        requestLayout();
    }

    /**
     * Converts an item's pixel size into cell spans by rounding up to whole slots, clamped to
     * between 1 and the grid size. With 108 px slots, a 220 px wide item needs (220 + 107) / 108 =
     * 3 columns. A size of 0 keeps the existing span.
     */
    public void calculateSpans(ItemInfo info) {
        // An unsized grid leaves the spans untouched.
        if (countX <= 0 || countY <= 0) {
            return;
        }
        if (info.pixelWidth > 0 && slotWidth() > 0) {
            info.spanX = Math.max(1, Math.min(countX, (info.pixelWidth + slotWidth() - 1) / slotWidth()));
        }
        if (info.pixelHeight > 0 && slotHeight() > 0) {
            info.spanY = Math.max(1, Math.min(countY, (info.pixelHeight + slotHeight() - 1) / slotHeight()));
        }
        // The minimum span is applied last, so minSpanX wins even when it exceeds countX.
        info.spanX = Math.max(Math.min(info.spanX, countX), info.minSpanX);
        info.spanY = Math.max(Math.min(info.spanY, countY), info.minSpanY);
    }

    private void clearOccupiedCells() {
        for (int x = 0; x < mOccupied.length; x++) {
            for (int y = 0; y < mOccupied[x].length; y++) {
                mOccupied[x][y] = false;
            }
        }
    }

    /**
     * Sets value over the span in the given array, clipped to countX, countY and the array's own
     * size, so an overhanging item marks only the cells inside. A negative origin marks nothing.
     */
    public void markCellsForView(int cellX, int cellY, int spanX, int spanY, boolean[][] occupied, boolean value) {
        if (cellX < 0 || cellY < 0) {
            return;
        }
        for (int x = cellX; x < cellX + spanX && x < countX && x < occupied.length; x++) {
            for (int y = cellY; y < cellY + spanY && y < countY && y < occupied[x].length; y++) {
                occupied[x][y] = value;
            }
        }
    }

    /**
     * Only children of the container are marked; other views are ignored.
     */
    public void markCellsAsOccupiedForView(View view) {
        if (view == null || view.getParent() != shortcutsAndWidgets) {
            return;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        markCellsForView(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, mOccupied, true);
    }

    public void markCellsAsUnoccupiedForView(View view) {
        if (view == null || view.getParent() != shortcutsAndWidgets) {
            return;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        markCellsForView(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, mOccupied, false);
    }

    /**
     * True when the whole span lies inside the grid and none of its cells is marked, except cells
     * inside ignoreView's committed area. This lets a view be placed over its own old cells.
     */
    private boolean isRegionVacant(int cellX, int cellY, int spanX, int spanY, View ignoreView) {
        if (cellX < 0 || cellY < 0 || cellX + spanX > countX || cellY + spanY > countY) {
            return false;
        }
        LayoutParams ignore = null;
        if (ignoreView != null && ignoreView.getParent() == shortcutsAndWidgets) {
            ignore = (LayoutParams) ignoreView.getLayoutParams();
        }
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                if (mOccupied[x][y]) {
                    boolean ignored = ignore != null
                            && x >= ignore.cellX && x < ignore.cellX + ignore.cellHSpan
                            && y >= ignore.cellY && y < ignore.cellY + ignore.cellVSpan;
                    if (!ignored) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Scans rows top to bottom and columns left to right and returns the first free span. On a
     * grid whose first row is full, a 2 by 1 item gets column 0 of row 1 if that row is free
     * there.
     */
    public boolean findCellForSpan(int spanX, int spanY, int[] cellXY) {
        for (int y = 0; y + spanY <= countY; y++) {
            for (int x = 0; x + spanX <= countX; x++) {
                if (isRegionVacant(x, y, spanX, spanY, null)) {
                    cellXY[0] = x;
                    cellXY[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Searches for a span one row high and spanX columns wide.
     */
    public boolean findNextVacantCell(int spanX, int[] cellXY) {
        return findCellForSpan(spanX, 1, cellXY);
    }

    /**
     * Returns the top-left cell of the span whose center is nearest the pixel point. When
     * ignoreOccupied is false every position counts; when true, only vacant ones do. The result is
     * -1, -1 if no span fits. On a tie the first in scan order is kept, because only a strictly
     * smaller distance replaces the best.
     */
    public int[] findNearestArea(int pixelX, int pixelY, int spanX, int spanY, View ignoreView,
                                 boolean ignoreOccupied, int[] result) {
        if (result == null) {
            result = new int[2];
        }
        result[0] = -1;
        result[1] = -1;
        int slotWidth = slotWidth();
        int slotHeight = slotHeight();
        double bestDistance = Double.MAX_VALUE;
        for (int y = 0; y + spanY <= countY; y++) {
            for (int x = 0; x + spanX <= countX; x++) {
                if (ignoreOccupied && !isRegionVacant(x, y, spanX, spanY, ignoreView)) {
                    continue;
                }
                // Center of a 2-wide span at column 1, with 108 px slots and no padding: (1 + 1.0)
                // * 108 = 216.
                double centerX = getPaddingLeft() + (x + spanX / 2.0) * slotWidth;
                double centerY = getPaddingTop() + (y + spanY / 2.0) * slotHeight;
                double distance = Math.hypot(centerX - pixelX, centerY - pixelY);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    result[0] = x;
                    result[1] = y;
                }
            }
        }
        return result;
    }

    public int[] findNearestVacantArea(int pixelX, int pixelY, int spanX, int spanY, View ignoreView,
                                       boolean ignoreOccupied, int[] result) {
        return findNearestArea(pixelX, pixelY, spanX, spanY, ignoreView, ignoreOccupied, result);
    }

    /**
     * Same search as findNearestArea. resultSpan receives the requested span only when a cell was
     * found and the array holds at least two entries.
     */
    public int[] findVacantArea(int pixelX, int pixelY, int spanX, int spanY, View ignoreView,
                                boolean ignoreOccupied, long[] resultSpan) {
        int[] result = findNearestArea(pixelX, pixelY, spanX, spanY, ignoreView, ignoreOccupied, null);
        if (resultSpan != null && resultSpan.length >= 2 && result[0] >= 0) {
            resultSpan[0] = spanX;
            resultSpan[1] = spanY;
        }
        return result;
    }

    /**
     * Lowers the enforcer's depth and ends the dragging state.
     */
    public void onDragExit() {
        dragEnforcer.onDragExit();
        dragging = false;
    }

    /** The cell children placed through CellAddRunnable, in the order they joined. */
    public final java.util.ArrayList<unnamed.ChildView> childViews = new java.util.ArrayList<>();
}
