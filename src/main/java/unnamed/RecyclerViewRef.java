/*
 * Holds a RecyclerView under the Detachable and Attachable types and declares no methods of its
 * own.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewRef implements Detachable, Attachable {

    public final RecyclerView recyclerView;

    public RecyclerViewRef(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
