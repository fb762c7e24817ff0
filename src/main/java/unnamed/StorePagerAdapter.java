/*
 * Builds the theme store's two ViewPager2 pages as StorePage fragments. Each page reads its
 * TAB_KEY and inflates either the wallpaper layout with its online and local lists, or the theme
 * layout with its online, installed and icon pack lists. Inside each page, a ViewPager of plain
 * views and a ThemeTab bar keep each other in step. The wallpaper page also registers a receiver
 * and starts the config service, so its online list refreshes when new config arrives.
 * onDestroyView unregisters that receiver and releases the page views.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.theme.MineThemeInstallView;
import com.norsalix.launcher.theme.store.WallpaperOnLineView;
import com.norsalix.slidingmenu.TabPagerAdapter;
import com.welrovan.lib.theme.IconPackView;
import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.lib.theme.ThemeInstalledView;
import com.welrovan.lib.theme.ThemeOnlineView;
import com.welrovan.lib.theme.ThemeTab;
import com.welrovan.lib.theme.WallpaperCropperActivity;
import com.welrovan.lib.theme.WallpaperLocalView;
import com.welrovan.lib.theme.config.WpaperConfigService;

import java.util.ArrayList;

/**
 * The pages of the theme store: themes (key THEME) and wallpapers (key WALLPAPER). Each page gets
 * the store's arguments and its own key.
 */
public final class StorePagerAdapter extends FragmentStateAdapter {
    /**
     * List order sets the page positions (0 THEME, 1 WALLPAPER), and getItemCount follows its
     * size.
     */
    public final ArrayList<TabItem> tabs = new ArrayList<>();
    /**
     * Optional extras copied into each page's bundle; pages created before this is set keep the
     * bundle they already got.
     */
    public Bundle arguments;

    public static final class TabItem {
        public final String key;

        public TabItem(String key) {
            this.key = key;
        }
    }

    public StorePagerAdapter(KKStoreTabHostActivity activity) {
        super(activity);
        tabs.add(new TabItem("THEME"));
        tabs.add(new TabItem("WALLPAPER"));
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // Copying keeps the shared arguments free of TAB_KEY; with no arguments, a page gets only
        // its key.
        Bundle bundle = arguments != null ? new Bundle(arguments) : new Bundle();
        bundle.putString("TAB_KEY", tabs.get(position).key);
        StorePage page = new StorePage();
        page.setArguments(bundle);
        return page;
    }

    /**
     * A store page: the theme page's online, installed and icon pack lists, or the wallpaper
     * page's online and local wallpapers, under a tab bar. A picture picked from the gallery in
     * the local wallpapers goes to the cropper.
     */
    public static final class StorePage extends TabFragment implements ActivityResultListener {
        /**
         * Views in tab order, so position i here is tab i and pager page i.
         */
        public final ArrayList<View> pages = new ArrayList<>();
        private BroadcastReceiver configReceiver;

        @Override
        public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            Activity activity = requireActivity();
            // Any key other than WALLPAPER, including a missing one, gives the theme page.
            boolean wallpaper = "WALLPAPER".equals(requireArguments().getString("TAB_KEY"));
            View root = layoutInflater.inflate(wallpaper ? R.layout.play_wallpaper_activity : R.layout.theme_tab_activity, viewGroup, false);
            int[] names;
            if (wallpaper) {
                WallpaperOnLineView online = new WallpaperOnLineView(activity);
                online.onActivityStart();
                // The store's wallpaper list is fetched as the wallpaper screen fetches it.
                configReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        online.refresh();
                    }
                };
                // Not exported, so only broadcasts from this app reach the receiver.
                ReceiverCompat.registerReceiver(activity, configReceiver, new IntentFilter("WALLPAPER_ONLINE_ACTION"), Context.RECEIVER_NOT_EXPORTED);
                // Sends the stored wallpaper version with the request, or 0 when none is stored.
                activity.startService(new Intent(activity, WpaperConfigService.class).setAction("ACTION_GET_THEME_CONFIG")
                        .putExtra("extra_wallpaper_version", PreferenceManager.getDefaultSharedPreferences(activity).getInt("extra_wallpaper_version", 0)));
                WallpaperLocalView local = new WallpaperLocalView(activity, null);
                local.init();
                pages.add(online);
                pages.add(local);
                names = new int[]{R.string.play_wallpaper_tab_online, R.string.play_wallpaper_tab_local};
            } else {
                ThemeOnlineView online = new ThemeOnlineView(activity, null);
                online.setupAdapter();
                MineThemeInstallView installed = new MineThemeInstallView(activity, null);
                // Marks as applied the theme package stored under pref_theme_package_name.
                installed.setApply(PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_theme_package_name", ""));
                installed.refreshThemes();
                IconPackView iconPacks = new IconPackView(activity, null);
                iconPacks.loadThemes();
                pages.add(online);
                pages.add(installed);
                pages.add(iconPacks);
                names = new int[]{R.string.theme_online_tab_name, R.string.theme_installed_tab_name, R.string.theme_icon_pack_tab_name};
            }
            ThemeTab tabBar = root.findViewById(R.id.indicator_layout);
            ViewPager pager = root.findViewById(R.id.viewpage);
            for (int i = 0; i < names.length; i++) {
                // The tapped tab's view id is used as the page index, so the ids must match the
                // indexes passed to addTab.
                tabBar.addTab(i, getString(names[i]), v -> pager.setCurrentItem(v.getId()));
            }
            pager.setAdapter(new TabPagerAdapter(pages, 0));
            // Swipes move the tab highlight, and tab taps move the pager; together the two
            // listeners keep both in step.
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    tabBar.setCurrentTab(position);
                }
            });
            // Starts on the first tab, which matches the pager's first page.
            tabBar.setCurrentTab(0);
            return root;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only request code 1 that returns OK with a data URI opens the cropper, and the
            // cropper gets that URI.
            if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                startActivity(new Intent(requireActivity(), WallpaperCropperActivity.class).setData(data.getData()));
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Stays null on the theme page, which registers no receiver.
            if (configReceiver != null) {
                requireActivity().unregisterReceiver(configReceiver);
            }
            // Releases each page according to its type; a view that matches none of the four types
            // is left as it is.
            for (View page : pages) {
                if (page instanceof ThemeOnlineView) {
                    ((ThemeOnlineView) page).release();
                } else if (page instanceof ThemeInstalledView) {
                    ((ThemeInstalledView) page).release();
                } else if (page instanceof IconPackView) {
                    ((IconPackView) page).release();
                } else if (page instanceof WallpaperLocalView) {
                    ((WallpaperLocalView) page).release();
                }
            }
        }

        /**
         * These hooks stay empty because createView builds the whole page.
         */
        @Override
        public void bindViews(View view, Bundle bundle) {
        }

        @Override
        public void initData() {
        }

        @Override
        public void pauseContent() {
        }

        @Override
        public void resumeContent() {
        }

        @Override
        public void startContent() {
        }
    }
}
