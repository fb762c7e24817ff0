/*
 * A Runnable that, when run, redraws a recycler view's whole adapter from its current data.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ListLoader implements Runnable {
    public final RecyclerView recyclerView;
    public final ArrayList list;
    public final int type;

    public ListLoader(RecyclerView recyclerView, ArrayList list, int type) {
        this.recyclerView = recyclerView;
        this.list = list;
        this.type = type;
    }

    @Override
    public void run() {
        // With no adapter attached there is nothing to redraw. Post this to the main thread, since
        // RecyclerView notify calls belong there.
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
