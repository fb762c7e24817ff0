package com.norsalix.launcher.theme.store;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.util.LauncherUtil;

/**
 * Sets up the store's theme and wallpaper tabs, opens the tab asked for by the intent, and offers
 * the Play Store in the menu when it is installed.
 */
public final class LoadTabsTask extends AsyncTask<Void, Void, Boolean> {
    static final String TAB_THEME = "THEME";
    static final String TAB_WALLPAPER = "WALLPAPER";

    private final KKStoreTabHostActivity activity;

    public LoadTabsTask(KKStoreTabHostActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return LauncherUtil.isAppInstalled(activity, "com.android.vending");
    }

    @Override
    protected void onPostExecute(Boolean playStoreInstalled) {
        if (activity.isFinishing()) {
            return;
        }
        final TabHost tabHost = activity.getTabHost();
        activity.tabHost = tabHost;
        tabHost.addTab(tabHost.newTabSpec(TAB_THEME).setIndicator(TAB_THEME)
                .setContent(new Intent(activity, ThemeTabActivity.class)));
        tabHost.addTab(tabHost.newTabSpec(TAB_WALLPAPER).setIndicator(TAB_WALLPAPER)
                .setContent(new Intent(activity, WallpaperViewPagerActivity.class)));
        activity.tabName = activity.getIntent() != null
                ? activity.getIntent().getStringExtra(KKStoreTabHostActivity.EXTRA_TAB_STRING) : null;
        activity.radioGroup = (RadioGroup) activity.findViewById(R.id.radio_group);
        if (activity.radioGroup != null) {
            activity.radioGroup.setOnCheckedChangeListener((group, checkedId) ->
                    tabHost.setCurrentTabByTag(checkedId == R.id.wallpaper_tab ? TAB_WALLPAPER : TAB_THEME));
            activity.radioGroup.check(TAB_WALLPAPER.equals(activity.tabName) ? R.id.wallpaper_tab : R.id.theme_tab);
            KKStoreTabHostActivity.updateTabIcons(activity);
        }
        tabHost.setCurrentTabByTag(TAB_WALLPAPER.equals(activity.tabName) ? TAB_WALLPAPER : TAB_THEME);
        KKStoreTabHostActivity.updateMenuItems(activity, playStoreInstalled);
    }
}
