package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A cell of the local wallpaper list: the wallpaper's thumbnail.
 */
public final class WallpaperHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public WallpaperHolder(View itemView) {
        super(itemView);
    }
}
