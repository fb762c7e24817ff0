/*
 * Sets the window's cutout mode to 3 on its layout attributes.
 */
package unnamed;

import android.view.Window;

public final class EdgeToEdgeWindowController extends WindowController {
    @Override
    public void apply(Window window) {
        ErrorLogger.setCutoutMode(window.getAttributes(), 3);
    }
}
