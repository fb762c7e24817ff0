package unnamed;

import android.graphics.Rect;

import java.util.ArrayList;

/**
 * Follows a drag: where the touch is, what is dragged, and which drop target is under it.
 */
public final class AppStateManager {
    public boolean isDragging;
    public final int[] lastTouch = new int[2];
    public final int[] tmpPoint = new int[2];
    public final FolderItem dragObject = new FolderItem();
    /** Told when a drag starts and ends. */
    public final ArrayList listeners = new ArrayList();

    private final ArrayList<DragCallback> dropTargets = new ArrayList<>();
    private final Rect hitRect = new Rect();
    private DragCallback lastDropTarget;

    /**
     * The drop target under the point, with the point in the target's own coordinates written to
     * dropCoordinates, or null when there is none.
     */
    public DragCallback findDropTarget(int x, int y, int[] dropCoordinates) {
        for (int i = dropTargets.size() - 1; i >= 0; i--) {
            DragCallback target = dropTargets.get(i);
            if (!target.isDropEnabled()) {
                continue;
            }
            target.getHitRect(hitRect);
            dragObject.x = x;
            dragObject.y = y;
            if (hitRect.contains(x, y)) {
                dropCoordinates[0] = x - hitRect.left;
                dropCoordinates[1] = y - hitRect.top;
                return target;
            }
        }
        return null;
    }

    /** Tells the targets the drag left or entered them, and the one under it that it moved. */
    public void checkTouchMove(DragCallback dropTarget) {
        if (dropTarget != null) {
            if (lastDropTarget != dropTarget) {
                if (lastDropTarget != null) {
                    lastDropTarget.onDragExit(dragObject);
                }
                dropTarget.onDragEnter(dragObject);
            }
            dropTarget.onDragOver(dragObject);
        } else if (lastDropTarget != null) {
            lastDropTarget.onDragExit(dragObject);
        }
        lastDropTarget = dropTarget;
    }

    public void removeDropTarget(DragCallback target) {
        dropTargets.remove(target);
        if (lastDropTarget == target) {
            lastDropTarget = null;
        }
    }

    public void removeDragCallback(DragCallback target) {
        removeDropTarget(target);
    }

    /** Ends the drag without a drop; the target under it is told the drag left it. */
    public void cancel() {
        if (isDragging) {
            checkTouchMove(null);
            isDragging = false;
        }
    }
}
