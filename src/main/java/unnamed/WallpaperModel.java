package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped wallpaper state of the theme picker shared by its sections.
 */
public final class WallpaperModel extends ViewModel {
}
