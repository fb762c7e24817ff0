package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;
import com.welrovan.lib.theme.WallpaperLocalView;

import java.io.File;

/**
 * Long press on a saved wallpaper of the local tab: after a confirm, its thumbnail and full image
 * are deleted and it leaves the list. Position 0 is the gallery entry, so wallpapers start at 1.
 */
public final class LocalWallpaperLongClick implements View.OnLongClickListener {
    public final int position;
    public final int kind;
    public final MultiTypeAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public LocalWallpaperLongClick(int position, int kind, MultiTypeAdapter adapter, RecyclerView.ViewHolder holder) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        WallpaperLocalView localView = (WallpaperLocalView) adapter.owner;
        new AlertDialog.Builder(view.getContext())
                .setMessage(R.string.delete)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int index = holder.getAdapterPosition();
                    if (index < 1 || index > localView.pendingThemes.size()) {
                        return;
                    }
                    String thumb = localView.pendingThemes.remove(index - 1);
                    new File(thumb).delete();
                    new File(thumb.replace("thumb/", "").replace(".png", ".jpg")).delete();
                    adapter.notifyItemRemoved(index);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }
}
