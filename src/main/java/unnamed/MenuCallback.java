/*
 * Two callbacks on a MenuBuilder: one receives the chosen MenuItem and returns a boolean, and the
 * other signals a mode change.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(androidx.appcompat.view.menu.MenuBuilder widget, MenuItem item);

    void onMenuModeChange(androidx.appcompat.view.menu.MenuBuilder widget);
}
