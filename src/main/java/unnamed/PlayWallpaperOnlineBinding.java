/*
 * No bound variables: executeBindings does nothing and hasPendingBindings always answers false, so
 * no data is ever refreshed.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of play_wallpaper_online_view, the online wallpaper grid.
 */
public class PlayWallpaperOnlineBinding extends ViewDataBinding {
    public PlayWallpaperOnlineBinding(View root) {
        super(root, 0, null);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
