package unnamed;

import android.view.View;
import android.widget.GridView;

import androidx.databinding.ViewDataBinding;

import com.norsalix.launcher.cool.R;

/**
 * Binding of play_wallpaper_online_view: the grid of wallpapers.
 */
public class PlayWallpaperOnlineBinding extends ViewDataBinding {
    public final GridView photoGrid;

    public PlayWallpaperOnlineBinding(View root) {
        super(root, 0, null);
        photoGrid = root.findViewById(R.id.photo_grid);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
