package unnamed;

import com.norsalix.launcher.CellLayout;

/**
 * A child placed in a cell of a layout: the layout it belongs to and its cell. applyLayout places
 * it at that cell; detach releases it once it has left its layout.
 */
public abstract class ChildView {
    public CellLayout parentLayout;
    public int cellX;
    public int cellY;

    public abstract void applyLayout();

    public abstract void detach();
}
