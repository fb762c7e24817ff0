/*
 * Holds a reference to a DraggableGridView and nothing else.
 */
package unnamed;

import com.norsalix.switchwidget.util.DraggableGridView;

public final class GridViewHolder {
    public DraggableGridView gridView;
}
