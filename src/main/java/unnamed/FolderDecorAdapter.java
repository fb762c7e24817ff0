/*
 * Lists the folder decoration backgrounds offered in a dialog as image tiles. Each row is a
 * full-width ImageView built in code; binding casts the entry at its position to
 * FolderExpandBgBean, asks the request library to load its preview by name and URL, and attaches a
 * MultiActionClickListener of type 2 carrying the launcher, folder icon, bean and dialog. The item
 * count is the size of decorations.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.Request;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.FolderIcon;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.folder.FolderExpandBgBean;

import java.util.ArrayList;

public final class FolderDecorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Launcher launcher;
    public final FolderIcon folderIcon;
    /**
     * Raw list whose entries must all be FolderExpandBgBean, since onBindViewHolder casts each
     * one.
     */
    public final ArrayList decorations;
    public final AlertDialog dialog;

    public FolderDecorAdapter(Launcher launcher, FolderIcon folderIcon, ArrayList decorations, AlertDialog dialog) {
        this.launcher = launcher;
        this.folderIcon = folderIcon;
        this.decorations = decorations;
        this.dialog = dialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // With full width and wrapped height, the tile's height follows the loaded preview's
        // aspect ratio.
        imageView.setAdjustViewBounds(true);
        // A height of its own until its preview arrives, so the list lays the tile out and binds it.
        imageView.setMinimumHeight(parent.getResources().getDimensionPixelSize(R.dimen.dp_75));
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A position beyond the list or an entry of another type throws here.
        FolderExpandBgBean bean = (FolderExpandBgBean) this.decorations.get(position);
        ImageView imageView = (ImageView) holder.itemView;
        Request.Companion.setPreview(this.launcher, imageView, bean.getName(), bean.getPreviewUrl(), 0, null);
        // A new listener is set on every bind, so a recycled tile acts for the bean it now shows.
        imageView.setOnClickListener(new MultiActionClickListener(2, this.launcher, this.folderIcon, bean, this.dialog));
    }

    @Override
    public int getItemCount() {
        return this.decorations.size();
    }
}
