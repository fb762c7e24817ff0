package unnamed;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.norsalix.launcher.cool.R;

/**
 * One offer of a wallpaper app in the picker's child list: its own wallpaper screen or one of its
 * live wallpapers. intent is what a tap on it starts.
 */
public final class LiveWallpaperChildItem {
    public final ResolveInfo resolveInfo;
    public final Intent intent;

    public LiveWallpaperChildItem(ResolveInfo resolveInfo, Intent intent) {
        this.resolveInfo = resolveInfo;
        this.intent = intent;
    }

    public View createView(WallpaperPickerActivity activity, LayoutInflater inflater, ViewGroup parent) {
        TextView label = (TextView) inflater.inflate(R.layout.wallpaper_picker_third_party_item, parent, false);
        label.setText(resolveInfo.loadLabel(activity.getPackageManager()));
        label.setCompoundDrawablesWithIntrinsicBounds(null, resolveInfo.loadIcon(activity.getPackageManager()), null, null);
        return label;
    }
}
