/*
 * setProgress linearly blends each edge of the two rectangles and the radius into outlineRect and
 * outlineRadius, and getOutline reads those fields. Callers set the progress and then invalidate
 * the view's outline, which is the order RevealUpdateListener uses.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A rounded-rectangle outline that moves between two rectangles and corner radii: progress 0 is
 * the start, 1 the end. outlineRect is the outline at the current progress.
 */
public final class RevealOutlineProvider extends ViewOutlineProvider {
    public final float startRadius;
    public final float endRadius;
    public final Rect startRect;
    public final Rect endRect;
    /**
     * Reused on every frame. Before the first setProgress it is an all-zero rect with radius 0.
     */
    public final Rect outlineRect = new Rect();
    public float outlineRadius;

    public RevealOutlineProvider(float startRadius, float endRadius, Rect startRect, Rect endRect) {
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.startRect = startRect;
        this.endRect = endRect;
    }

    /**
     * Example: start left 0, end left 100 and progress 0.25 give left 25. Progress outside 0 to 1
     * extrapolates past either end.
     */
    public void setProgress(float progress) {
        outlineRadius = (1 - progress) * startRadius + progress * endRadius;
        // The int cast truncates toward zero, so a blended 24.9 becomes 24.
        outlineRect.left = (int) ((1 - progress) * startRect.left + progress * endRect.left);
        outlineRect.top = (int) ((1 - progress) * startRect.top + progress * endRect.top);
        outlineRect.right = (int) ((1 - progress) * startRect.right + progress * endRect.right);
        outlineRect.bottom = (int) ((1 - progress) * startRect.bottom + progress * endRect.bottom);
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(outlineRect, outlineRadius);
    }
}
