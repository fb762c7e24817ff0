/*
 * Supplies a shape's key string together with the Path it draws.
 */
package unnamed;

import android.graphics.Path;

public interface DebugOptions {
    String getShapeKey();

    Path getPath();
}
