package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.Request;
import com.norsalix.launcher.Workspace;

import java.util.ArrayList;

public final class VivoBgCallback implements Request.Callback<Object> {
    public final View progress;
    public final Workspace workspace;
    public final RecyclerView recyclerView;
    public final ArrayList list;

    public VivoBgCallback(View progress, Workspace workspace, RecyclerView recyclerView, ArrayList list) {
        this.progress = progress;
        this.workspace = workspace;
        this.recyclerView = recyclerView;
        this.list = list;
    }

    private void show(ArrayList<?> items) {
        this.workspace.post(() -> {
            this.list.clear();
            this.list.addAll(items);
            this.progress.setVisibility(View.GONE);
            if (this.recyclerView.getAdapter() != null) {
                this.recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onNodes(ArrayList<?> result) {
        show(result);
    }

    @Override
    public void onCachedNodes(ArrayList<?> cached) {
        show(cached);
    }

    @Override
    public void onRaw(String raw) {
    }

    @Override
    public void onError(Throwable t) {
        this.workspace.post(() -> this.progress.setVisibility(View.GONE));
    }
}
