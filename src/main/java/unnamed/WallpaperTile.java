package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.wallpaperpicker.WallpaperPickerActivity;

/**
 * One tile of the wallpaper picker: it makes its own view and acts when it is selected.
 */
public abstract class WallpaperTile {
    public View itemView;

    public abstract View createView(WallpaperPickerActivity activity, LayoutInflater inflater, ViewGroup parent);

    public void onSelect(WallpaperPickerActivity activity) {
    }
}
