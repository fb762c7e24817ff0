package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.lib.theme.ThemeTabActivity;
import com.welrovan.lib.theme.WallpaperTabActivity;

/**
 * Kind 15: a package was added or removed while the theme store is open; its lists reload on
 * the next start. Kind 17: the wallpaper config arrived; the online wallpapers reload.
 */
public class ActivityReceiver extends BroadcastReceiver {
    private final Object activity;
    private final int kind;

    public ActivityReceiver(ThemeTabActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public ActivityReceiver(WallpaperTabActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 15) {
            ((ThemeTabActivity) activity).needsRefresh = true;
        } else if (kind == 17) {
            WallpaperTabActivity wallpapers = (WallpaperTabActivity) activity;
            if (wallpapers.onlineView != null) {
                wallpapers.onlineView.refresh();
            }
        }
    }
}
