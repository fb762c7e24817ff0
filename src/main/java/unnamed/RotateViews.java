package unnamed;

import android.view.View;

/**
 * A view spun on a tap, and the view hidden while it spins.
 */
public final class RotateViews {
    public View rotatingView;
    public View hiddenView;
}
