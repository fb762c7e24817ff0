/*
 * Drags a view under the finger. Down records the raw pointer position and the view's translation,
 * each move posts a DragAnimationRunnable with the offset from that down point, and up or cancel
 * ends the drag; the runnable gets this listener and so can read the recorded fields.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.util.WeakHashMap;

public final class DragTouchListener implements View.OnTouchListener {

    public float downX;
    public float downY;
    public float startTranslationX;
    public float startTranslationY;

    public boolean isDragging;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (view.getParent() != null) {
                    // Keeps the parent from taking over the gesture until up or cancel releases
                    // it.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = view.getTranslationX();
                startTranslationY = view.getTranslationY();
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                isDragging = true;
                return true;

            case MotionEvent.ACTION_MOVE:
                if (!isDragging) return true;

                // The offset is measured from the down point, not from the last move: down at raw
                // x 100 then a move to raw x 130 gives newX 30.
                float newX = event.getRawX() - downX;
                float newY = event.getRawY() - downY;

                DragAnimationRunnable runnable = new DragAnimationRunnable(this, view, newX, newY);
                view.postOnAnimation(runnable);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                view.setLayerType(View.LAYER_TYPE_NONE, null);
                if (view.getParent() != null) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;

            default:
                return false;
        }
    }
}
