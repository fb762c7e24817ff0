package unnamed;

import android.view.View;

import com.android.customization.model.stroke.IconStrokeOption;

/**
 * The state of the icon stroke section: its preview manager and wallpaper model, its views once
 * shown, the chosen stroke and its preview data.
 */
public final class ViewState {
    public final PreviewStateManager previewStateManager;
    public final WallpaperModel wallpaperModel;
    public View sectionView;
    public View view;
    public Object owner;
    public Object callback;
    public IconStrokeOption stroke;
    public Object previewData;

    public ViewState(PreviewStateManager previewStateManager, WallpaperModel wallpaperModel) {
        this.previewStateManager = previewStateManager;
        this.wallpaperModel = wallpaperModel;
    }
}
