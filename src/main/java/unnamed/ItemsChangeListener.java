/*
 * Callback for a changed list of items and for a reset.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemsChangeListener {
    void onItemsChanged(ArrayList list);

    void onReset();
}
