/*
 * Receives node lists from a Request and builds the list that a FolderBgUpdateTask shows. Each
 * NodeBean is replaced by its FolderExpandBgBean resources, which get the node's name and preview
 * URL, and any other entry passes through unchanged. Cached and fresh results both post a task to
 * the container with the same items, anchor and RecyclerView. Errors and raw bodies are ignored.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.NodeBean;
import com.lib.request.Request;
import com.norsalix.launcher.folder.FolderExpandBgBean;

import java.util.ArrayList;
import java.util.Iterator;

public final class FolderPreviewCallback implements Request.Callback
{
    public final ViewGroup container;
    public final ArrayList items;
    public final View anchor;
    public final RecyclerView recyclerView;

    public FolderPreviewCallback(View anchor, ViewGroup container,
            RecyclerView recyclerView, ArrayList items)
    {
        this.container = container;
        this.items = items;
        this.anchor = anchor;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onCachedNodes(ArrayList nodes)
    {
        ArrayList all = new ArrayList();
        Iterator it = nodes.iterator();
        while (it.hasNext()) {
            Object ix = it.next();
            // The widget background lists come as their beans, with name and preview set.
            if (!(ix instanceof NodeBean)) {
                all.add(ix);
                continue;
            }
            NodeBean bean = (NodeBean) ix;
            // The cast requires every NodeBean here to carry a FolderExpandBgBean as its
            // resources; any other type throws ClassCastException.
            FolderExpandBgBean expandBg = (FolderExpandBgBean) bean.getResources();
            expandBg.setName(bean.getName());
            expandBg.setPreviewUrl(bean.getPreview());
            all.add(expandBg);
        }
        // Cached results use the four-argument task, with the anchor before the RecyclerView.
        FolderBgUpdateTask task = new FolderBgUpdateTask(this.items, all, this.anchor, this.recyclerView);
        // Posting to the container runs the task on the view's UI thread, whatever thread
        // delivered the callback.
        this.container.post(task);
    }

    @Override
    public final void onError(Throwable error)
    {
    }

    @Override
    public final void onNodes(ArrayList nodes)
    {
        ArrayList all = new ArrayList();
        Iterator it = nodes.iterator();
        while (it.hasNext()) {
            Object ix = it.next();
            if (!(ix instanceof NodeBean)) {
                all.add(ix);
                continue;
            }
            NodeBean bean = (NodeBean) ix;
            FolderExpandBgBean expandBg = (FolderExpandBgBean) bean.getResources();
            expandBg.setName(bean.getName());
            expandBg.setPreviewUrl(bean.getPreview());
            all.add(expandBg);
        }
        // The fresh-node task takes the RecyclerView before the anchor, plus an extra argument of
        // 5, and so uses a different constructor from the cached path.
        FolderBgUpdateTask task = new FolderBgUpdateTask(this.items, all, this.recyclerView, this.anchor, 5);
        this.container.post(task);
    }

    @Override
    public final void onRaw(String body)
    {
    }
}
