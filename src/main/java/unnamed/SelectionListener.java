/*
 * Callback for a changed selection list and for the selection being cleared.
 */
package unnamed;

import java.util.ArrayList;

public interface SelectionListener {

    void onSelectionChanged(ArrayList lots);
    void onCleared();
}
