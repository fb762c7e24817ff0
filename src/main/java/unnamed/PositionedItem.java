package unnamed;

import android.graphics.Point;

/**
 * An item placed at a point of its widget.
 */
public class PositionedItem {
    public Point position = new Point();

    public Point getPosition() {
        return position;
    }
}
