/*
 * Has a settable visibility and hears of views added to groups.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface VisibilityTarget {
    void setVisibility(int visibility);

    void onViewAddedToGroup(ViewGroup viewGroup, View view);
}
