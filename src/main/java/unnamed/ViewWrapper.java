package unnamed;

import android.view.View;

/**
 * Holds the view a click came from.
 */
public final class ViewWrapper {
    public View view;
}
