/*
 * A snapshot of a group of views placed on a CellLayout, read through their CellInfo cells in
 * cellInfo.itemToCell. The constructor copies the view list, sizes four edge arrays from the
 * layout's counts and calls resetEdges, which fills the arrays with -1 and sets every flag to
 * true. propagateEdges then fills a caller-supplied array with the nearest or farthest cell edge
 * of the group for each row or column. getUnionBounds gives the cell rectangle that covers the
 * whole group.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.norsalix.launcher.CellLayout;

import java.util.ArrayList;

public final class GridOccupancy {
    public final CellLayout layout;
    public final Rect boundsRect;
    public final int[] colLeft;
    public final int[] colRight;
    public final int[] rowTop;
    public final int[] rowBottom;
    public final EdgeTracker edgeTracker;
    public final ArrayList views;
    public final CellLayoutState cellInfo;
    public boolean valid;
    public boolean needsRecalc;
    public boolean verticalDirty;
    public boolean horizontalDirty;
    public boolean hasCells;

    public GridOccupancy(CellLayout layout, ArrayList list, CellLayoutState cellInfo) {
        this.layout = layout;
        this.boundsRect = new Rect();
        int columns = layout.countY;
        this.colLeft = new int[columns];
        this.colRight = new int[columns];
        int rows = layout.countX;
        this.rowTop = new int[rows];
        this.rowBottom = new int[rows];
        this.edgeTracker = new EdgeTracker(this);
        // The copy is shallow, so later adds and removes on the caller's list do not change this
        // group, but the views themselves are shared.
        this.views = (ArrayList) list.clone();
        this.cellInfo = cellInfo;
        this.resetEdges();
    }

    /**
     * The direction selects what gets recorded. 0 stores, for each row an item spans, the smallest
     * cellX. 1 stores, for each spanned column, the smallest cellY. 2 stores, per row, the largest
     * cellX+spanX. 3 stores, per column, the largest cellY+spanY. For 0 and 1, -1 counts as not
     * yet set. For example, with direction 0 an item at cellX 2, cellY 1, spanY 2 writes 2 into
     * entries 1 and 2 if they hold -1 or a value above 2.
     */
    public final void propagateEdges(int direction, int[] edges) {
        ArrayList views = this.views;
        // Any exception ends the pass quietly, for example a view missing from itemToCell or a
        // span that runs past the end of edges, and the updates already made are kept.
        try {
            int size = views.size();
            for (int index = 0; index < size; index++) {
                CellInfo info = (CellInfo) this.cellInfo.itemToCell.get(views.get(index));
                if (direction != 0) {
                    if (direction != 1) {
                        if (direction != 2) {
                            if (direction == 3) {
                                int edge = info.cellY + info.spanY;
                                for (int col = info.cellX; col < info.cellX + info.spanX; col++) {
                                    if (edge > edges[col]) {
                                        edges[col] = edge;
                                    }
                                }
                            }
                        } else {
                            int edge = info.cellX + info.spanX;
                            for (int row = info.cellY; row < info.cellY + info.spanY; row++) {
                                if (edge > edges[row]) {
                                    edges[row] = edge;
                                }
                            }
                        }
                    } else {
                        int row = info.cellY;
                        for (int col = info.cellX; col < info.cellX + info.spanX; col++) {
                            int edge = edges[col];
                            if (row < edge || edge < 0) {
                                edges[col] = row;
                            }
                        }
                    }
                } else {
                    int col = info.cellX;
                    for (int row = info.cellY; row < info.cellY + info.spanY; row++) {
                        int edge = edges[row];
                        if (col < edge || edge < 0) {
                            edges[row] = col;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the same Rect object on every call and rewrites it in place. When hasCells is false,
     * or when there are no views, the rect keeps its previous contents.
     */
    public final Rect getUnionBounds() {
        boolean hasCells = this.hasCells;
        Rect bounds = this.boundsRect;
        if (hasCells) {
            // The first cell sets the rect and each later cell widens it. For example, cells
            // (0,0,2,1) and (1,2,1,1) give (0,0,2,3).
            int first = 1;
            for (View view : (ArrayList<View>) this.views) {
                CellInfo info = (CellInfo) this.cellInfo.itemToCell.get(view);
                if (first != 0) {
                    int left = info.cellX;
                    int top = info.cellY;
                    bounds.set(left, top, info.spanX + left, info.spanY + top);
                    first = 0;
                    continue;
                }
                int left = info.cellX;
                int top = info.cellY;
                bounds.union(left, top, info.spanX + left, info.spanY + top);
            }
        }
        return bounds;
    }

    /**
     * -1 marks an empty edge, which propagateEdges relies on for directions 0 and 1. The flags are
     * set even if the loops stop early with an exception.
     */
    public final void resetEdges() {
        CellLayout layout = this.layout;
        try {
            for (int row = 0; row < layout.countX; row++) {
                this.rowTop[row] = -1;
                this.rowBottom[row] = -1;
            }
            for (int col = 0; col < layout.countY; col++) {
                this.colLeft[col] = -1;
                this.colRight[col] = -1;
            }
        } catch (Exception ex) {
        }
        this.valid = true;
        this.needsRecalc = true;
        this.verticalDirty = true;
        this.horizontalDirty = true;
        this.hasCells = true;
    }
}
