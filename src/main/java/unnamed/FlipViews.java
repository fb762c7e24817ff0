package unnamed;

import android.view.View;

/**
 * The two faces of a flip card: the front is hidden and the back spun into view on a tap.
 */
public final class FlipViews {
    public View frontView;
    public View backView;
}
