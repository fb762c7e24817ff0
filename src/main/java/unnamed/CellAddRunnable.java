/*
 * Deferred step that places a ChildView into a CellLayout cell. When the child's recorded parent
 * differs, it is added to the layout's childViews. The layout and cell coordinates are then
 * recorded on the child and applied.
 */
package unnamed;

import com.norsalix.launcher.CellLayout;

import java.util.ArrayList;

public final class CellAddRunnable implements Runnable {
    public final int mode;
    public final ChildView child;
    public final CellLayout layout;
    public final int cellX;
    public final int cellY;

    public CellAddRunnable(ChildView child, CellLayout layout, int cellX, int cellY, int mode) {
        this.mode = mode;
        this.child = child;
        this.layout = layout;
        this.cellX = cellX;
        this.cellY = cellY;
    }

    @Override
    public final void run() {
        // Both mode values run the same steps. The contains check keeps the child from being
        // listed twice when its parentLayout was stale but it already sat in childViews.
        switch (mode) {
            case 0:
                if (child.parentLayout != layout) {
                    final ArrayList<ChildView> children = layout.childViews;
                    if (!children.contains(child)) {
                        children.add(child);
                    }
                }

                child.parentLayout = layout;
                child.cellX = cellX;
                child.cellY = cellY;
                child.applyLayout();
                break;
            default:
                if (child.parentLayout != layout) {
                    final ArrayList<ChildView> children = layout.childViews;
                    if (!children.contains(child)) {
                        children.add(child);
                    }
                }

                child.parentLayout = layout;
                child.cellX = cellX;
                child.cellY = cellY;
                child.applyLayout();
                break;
        }
    }
}
