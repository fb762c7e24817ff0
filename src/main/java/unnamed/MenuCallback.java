package unnamed;

import android.view.MenuItem;

/**
 * Callbacks that OverflowMenu sends for item selection and for menu mode changes.
 */
public interface MenuCallback {
    boolean onMenuItemSelected(OverflowMenu widget, MenuItem item);

    void onMenuModeChange(OverflowMenu widget);
}
