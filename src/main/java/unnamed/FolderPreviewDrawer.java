/*
 * Paints a folder icon's preview as up to nine scaled-down child icons in a 3x3 grid, and animates
 * icons dropped into the folder. setPreviewSize derives cellSize, contentSize and the offsets,
 * which computeItemPosition and drawItem read, so it must run before any drawing. A size of zero
 * falls back to FeatureFlags2.iconSize. computeItemPosition turns a slot index into position and
 * scale, writing into a passed PreviewItem when there is one. drawPreview and startAnimation reuse
 * lastItem this way instead of allocating per slot. previewItem holds the single icon drawn while
 * isSingleIcon is set.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.norsalix.launcher.DragLayer;
import com.norsalix.launcher.DragView;
import com.norsalix.launcher.Folder;
import com.norsalix.launcher.FolderIcon;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

public final class FolderPreviewDrawer extends FolderIconRenderer {
    public static final PaintFlagsDrawFilter DRAW_FILTER = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Scratch item reused by computeItemPosition; it is null until the first call, which then
     * allocates it.
     */
    public PreviewItem lastItem;
    public int height;
    public boolean isSingleIcon;
    public int cellSize;
    public int contentSize;
    /**
     * Holds the drawable used in single-icon mode; addPreviewItem sets its drawable.
     */
    public PreviewItem previewItem = new PreviewItem(0.0f, 0.0f, 0.0f, 0);
    public int offsetX;
    public int offsetY;
    public boolean animating;

    @Override
    public final void startAnimation(DragLayer dragLayer, DragView view, Rect from, Rect to, float scale, int scaleUp, Runnable onComplete) {
        int[] position = new int[2];
        // The scaleUp argument serves as the slot index, so the view flies to that slot's
        // position.
        PreviewItem itemPosition = this.computeItemPosition(scaleUp, this.lastItem);
        this.lastItem = itemPosition;
        itemPosition.x += offsetX;
        itemPosition.y += offsetY;
        // Half the scaled cell is added so the target is the slot's centre rather than its
        // top-left corner.
        float width = itemPosition.scale * this.cellSize / 2;
        position[0] = Math.round(itemPosition.x + width);
        position[1] = Math.round(width + itemPosition.y);
        float scaleFactor = lastItem.scale;
        position[0] = Math.round(position[0] * scale);
        position[1] = Math.round(position[1] * scale);
        // Shifts the target rect by half the view's measured size so the view's centre lands on
        // the slot centre.
        to.offset(position[0] - view.getMeasuredWidth() / 2,
                position[1] - view.getMeasuredHeight() / 2);
        float finalScale = scaleFactor * scale;
        // Animates for 400 ms to a scale of the slot scale times the caller's scale.
        dragLayer.animateView(view, from, to, 0.5F, finalScale, finalScale, 400,
                new DecelerateInterpolator(2), new AccelerateInterpolator(2),
                onComplete, 0, null);
    }

    @Override
    public final void addPreviewItem(Drawable drawable, int delay, EndActionListener listener) {
        measurePreview(drawable);
        PreviewItem itemPosition = this.computeItemPosition(0, null);
        // Centring offsets of the drawable inside the content square; finalY also adds half the
        // background's top padding.
        float width = (contentSize - drawable.getIntrinsicWidth()) / 2;
        int top = (contentSize - drawable.getIntrinsicHeight()) / 2;
        float finalY = top + (folderIcon.previewBackground.getPaddingTop() / 2);
        previewItem.drawable = drawable;
        ValueAnimator by = ValueAnimator.ofFloat(0.0f, 1.0f);
        by.addUpdateListener(new AnimatorUpdater(this, width, itemPosition, finalY, 3));
        by.addListener(new SwitchAnimatorListener(9, FolderPreviewDrawer.this, listener));
        by.setDuration(delay);
        by.start();
    }

    @Override
    public final int getPreviewHeight() {
        return 4;
    }

    @Override
    public final int getItemCount() {
        // Nine matches the cap in drawPreview and the 3x3 grid in computeItemPosition.
        return 9;
    }


    @Override
    public final void drawPreview(Canvas canvas) {
        PreviewItem previewItem = this.previewItem;
        FolderIcon icon = this.folderIcon;
        // Nothing is drawn if the folder hides its preview, has no Folder, or is empty outside
        // single-icon mode.
        if (!icon.getFolderInfo().hidePreview) {
            Folder folder = icon.getFolder();
            if (folder != null) {
                if (folder.getItemCount() != 0 || this.isSingleIcon) {
                    ArrayList itemsInReadingOrder = folder.getItemsInReadingOrder();
                    if (this.isSingleIcon) {
                        measurePreview(previewItem.drawable);
                    } else {
                        // Index 1 of getCompoundDrawables is the top drawable; the first item's
                        // icon sets the preview measurements.
                        measurePreview(((TextView) itemsInReadingOrder.get(0)).getCompoundDrawables()[1]);
                    }
                    if (this.isSingleIcon) {
                        PreviewItem item = previewItem;
                        drawItem(canvas, item);
                    } else {
                        // Only the first nine items in reading order are drawn; further items stay
                        // out of the preview.
                        int min = Math.min(itemsInReadingOrder.size(), 9);
                        for (int i = 0; i < min; i++) {
                            Drawable drawable = ((TextView) itemsInReadingOrder.get(i)).getCompoundDrawables()[1];
                            PreviewItem item2 = this.computeItemPosition(i, lastItem);
                            lastItem = item2;
                            item2.drawable = drawable;
                            PreviewItem item = item2;
                            drawItem(canvas, item);
                        }
                    }
                }
            }
        }
    }

    /**
     * Slot i in 0..8 goes to column i % 3 and row i / 3, with a gap of 0.08 × cell between cells.
     * For example, content 90 and cell 30 give scale 1.0, and slot 4 lands at x = 2.4 + 30 = 32.4
     * and y = 32.4 plus the top padding. Indexes of 9 and above are centred: x = (90 − 30) / 2 =
     * 30. When a non-null item is passed, it is overwritten and returned.
     */
    public final PreviewItem computeItemPosition(int i, PreviewItem item) {
        if (cellSize == 0) {
            cellSize = FeatureFlags2.iconSize;
        }
        int content = contentSize;
        int cell = cellSize;
        float scale = (content * 1.0f) / (cell * 3);
        float x;
        float y;
        // The first nine items are laid out in a 3x3 grid, the rest are centered
        if (i < 9) {
            int column = i % 3;
            int row = i / 3;
            x = column * 0.08f * cell + cell * scale * column;
            float rowTop = cell * scale * row + folderIcon.previewBackground.getPaddingTop();
            y = row * 0.08f * cellSize + rowTop;
        } else {
            x = (content - scale * cell) / 2.0f;
            y = (content - scale * cell) / 2.0f + (folderIcon.previewBackground.getPaddingTop() / 2);
        }
        if (item == null) {
            return new PreviewItem(x, y, scale, 255);
        }
        item.x = x;
        item.y = y;
        item.scale = scale;
        item.alpha = 255;
        return item;
    }

    public final void drawItem(Canvas canvas, PreviewItem previewItem) {
        // The canvas is saved and restored so this item's translate and scale don't leak into the
        // next item.
        canvas.save();
        canvas.translate(previewItem.x + offsetX, previewItem.y + offsetY);
        float scale = previewItem.scale;
        canvas.scale(scale, scale);
        Drawable drawable = previewItem.drawable;
        canvas.setDrawFilter(DRAW_FILTER);
        if (drawable != null) {
            Rect bounds = drawable.getBounds();
            // The drawable's bounds are saved in tempRect and put back after drawing, so the
            // forced cellSize square bounds don't remain on the drawable.
            FolderIconRenderer.tempRect.set(bounds);
            drawable.setBounds(0, 0, cellSize, cellSize);
            drawable.setFilterBitmap(true);
            drawable.draw(canvas);
            drawable.clearColorFilter();
            drawable.setFilterBitmap(false);
            drawable.setBounds(tempRect);
        }
        canvas.restore();
    }

    @Override
    public final void setPreviewSize(int width, int height) {
        FolderIcon folderIcon = this.folderIcon;
        float p = FolderIcon.getPreviewScale(folderIcon.getContext(),
                folderIcon.getFolderInfo());
        float scale = 0.58f * p;
        int padding = (int) (p * width);
        int cellWidth = (int) (width * scale);
        // Values are recomputed only when the cell width or height changes, so repeated calls with
        // equal sizes cost nothing.
        if (cellSize != cellWidth || this.height != height) {
            cellSize = cellWidth;
            this.height = height;
            contentSize = (int) (scale * (FolderIconMetrics.previewSize - 2 * FolderIconMetrics.previewPadding));
            // The 0.16 × cell term is the two 0.08 gaps across three columns; the remainder is
            // split evenly to centre the grid.
            offsetX = (int) ((height - contentSize - cellWidth * 0.16f) / 2.0f);
            offsetY = (int) ((padding - contentSize - cellWidth * 0.16f) / 2.0f);
        }
    }

    public FolderPreviewDrawer(FolderIcon icon) {
        super(icon);
    }
}
