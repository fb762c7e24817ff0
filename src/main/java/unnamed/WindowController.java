package unnamed;

import android.view.Window;

/**
 * Applies a window setting to an activity's window.
 */
public abstract class WindowController {
    public abstract void apply(Window window);
}
