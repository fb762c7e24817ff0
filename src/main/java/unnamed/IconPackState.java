package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * The icon shape section of the customization screen: its shape options, the screen it belongs
 * to (owner, null once released) and its view.
 */
public final class IconPackState {
    public final ArrayList options = new ArrayList();
    public FragmentActivity owner;
    public View view;
    private final ShapeOptionsManager shapeManager;
    private final GridControlCache gridCache;
    private final WallpaperModel wallpaperModel;

    public IconPackState(FragmentActivity owner, ShapeOptionsManager shapeManager, GridControlCache gridCache,
                         WallpaperModel wallpaperModel) {
        this.owner = owner;
        this.shapeManager = shapeManager;
        this.gridCache = gridCache;
        this.wallpaperModel = wallpaperModel;
    }

    /** Shows the section again after its options changed. */
    public static void refresh(IconPackState state) {
        if (state.view != null) {
            state.view.invalidate();
        }
    }
}
