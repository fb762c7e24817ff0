package unnamed;

import android.animation.ValueAnimator;

/**
 * Moves the first icon dropped on a folder from the middle of the preview (startX, startY, scale
 * 1) to its slot in the preview grid.
 */
public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final FolderPreviewDrawer drawer;
    public final float startX;
    public final PreviewItem target;
    public final float startY;
    public final int kind;

    public AnimatorUpdater(FolderPreviewDrawer drawer, float startX, PreviewItem target, float startY, int kind) {
        this.drawer = drawer;
        this.startX = startX;
        this.target = target;
        this.startY = startY;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        PreviewItem item = drawer.previewItem;
        item.x = startX + progress * (target.x - startX);
        item.y = startY + progress * (target.y - startY);
        item.scale = 1.0f + progress * (target.scale - 1.0f);
        drawer.folderIcon.invalidate();
    }
}
