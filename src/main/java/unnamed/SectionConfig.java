package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.android.wallpaper.picker.SectionView;
import com.google.android.material.appbar.AppBarLayout;
import com.norsalix.launcher.cool.R;

/**
 * Wallpaper section of the customization picker: the home and lock screen previews
 * (contentView). The previews fade out as the app bar collapses over them. recommendData is the
 * recommended-wallpaper data the recommendation section takes over.
 */
public final class SectionConfig implements SectionFactory, AppBarLayout.OnOffsetChangedListener {
    public final FragmentActivity activity;
    public final LifecycleOwner lifecycleOwner;
    public final ThemeViewModel themeViewModel;
    public final WallpaperModel wallpaperModel;
    public Object recommendData;
    public View contentView;

    public SectionConfig(FragmentActivity activity, LifecycleOwner lifecycleOwner, ThemeViewModel themeViewModel, WallpaperModel wallpaperModel) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.themeViewModel = themeViewModel;
        this.wallpaperModel = wallpaperModel;
    }

    @Override
    public SectionView createView(Context context) {
        SectionView view = (SectionView) LayoutInflater.from(context).inflate(R.layout.wallpaper_section_view, null);
        contentView = view;
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void release() {
        contentView = null;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (contentView != null && appBarLayout.getTotalScrollRange() > 0) {
            contentView.setAlpha(1f - Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange());
        }
    }

    /**
     * Holds the previews' surface view; it is let go while the previews are rebuilt.
     */
    public ViewWrapper viewHolder;

    /**
     * The wallpaper colours the previews follow.
     */
    public LazyStateHolder liveHolder;
}
