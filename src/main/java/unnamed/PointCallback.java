package unnamed;

import android.graphics.Point;

/**
 * Told a point once it is known.
 */
public interface PointCallback {
    void onPoint(Point point);
}
