/*
 * The same pattern for the wallpaper store: the tab index fixed at construction goes to
 * WallpaperTabActivity.selectTab on each click, one listener per tab.
 */
package tab;

import android.view.View;

import com.welrovan.lib.theme.WallpaperTabActivity;

/**
 * A tab of the wallpaper store: selects its page.
 */
public class WallpaperTabClickListener implements View.OnClickListener {
    private final WallpaperTabActivity activity;
    private final int tab;

    public WallpaperTabClickListener(WallpaperTabActivity activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(tab);
    }
}
