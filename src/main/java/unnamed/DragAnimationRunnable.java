package unnamed;

import android.view.View;

/**
 * Moves the dragged view by the offset since the down event, on the next animation frame.
 */
public final class DragAnimationRunnable implements Runnable {
    public final DragTouchListener listener;
    public final View view;
    public final float offsetX;
    public final float offsetY;

    public DragAnimationRunnable(DragTouchListener listener, View view, float offsetX, float offsetY) {
        this.listener = listener;
        this.view = view;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final void run() {
        if (!listener.isDragging) {
            return;
        }
        view.setTranslationX(listener.startTranslationX + offsetX);
        view.setTranslationY(listener.startTranslationY + offsetY);
    }
}
