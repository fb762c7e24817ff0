package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows a background list that arrived for a picker dialog: the dialog's list takes the new
 * entries, the progress view goes and the list view is redrawn.
 */
public final class FolderBgUpdateTask implements Runnable {
    public final ArrayList items;
    public final ArrayList all;
    public final View anchor;
    public final RecyclerView recyclerView;

    public FolderBgUpdateTask(ArrayList items, ArrayList all, View anchor, RecyclerView recyclerView) {
        this.items = items;
        this.all = all;
        this.anchor = anchor;
        this.recyclerView = recyclerView;
    }

    /** The server's list (kind 5) is shown as the stored one is. */
    public FolderBgUpdateTask(ArrayList items, ArrayList all, RecyclerView recyclerView, View anchor, int kind) {
        this(items, all, anchor, recyclerView);
    }

    @Override
    public void run() {
        items.clear();
        items.addAll(all);
        anchor.setVisibility(View.GONE);
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
