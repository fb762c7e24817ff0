/*
 * Performs an action, described by ActionInfo, on a view and returns a boolean result.
 */
package unnamed;

import android.view.View;

public interface ViewActionListener {
    boolean perform(View view, ActionInfo actionInfo);
}
