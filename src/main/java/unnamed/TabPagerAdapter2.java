package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norsalix.launcher.theme.store.WallpaperOnLineView;
import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.lib.theme.ThemeOnlineView;

import java.util.ArrayList;

/**
 * The pages of the theme store: online themes (key THEME) and online wallpapers (key WALLPAPER).
 * Each page gets the store's arguments and its own key.
 */
public final class TabPagerAdapter2 extends FragmentStateAdapter {
    public final ArrayList<TabItem> tabs = new ArrayList<>();
    public Bundle arguments;

    public static final class TabItem {
        public final String key;

        public TabItem(String key) {
            this.key = key;
        }
    }

    public TabPagerAdapter2(KKStoreTabHostActivity activity) {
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
        Bundle bundle = arguments != null ? new Bundle(arguments) : new Bundle();
        bundle.putString("TAB_KEY", tabs.get(position).key);
        StorePage page = new StorePage();
        page.setArguments(bundle);
        return page;
    }

    public static final class StorePage extends TabFragment {
        @Override
        public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            if ("WALLPAPER".equals(requireArguments().getString("TAB_KEY"))) {
                return new WallpaperOnLineView(requireActivity());
            }
            ThemeOnlineView view = new ThemeOnlineView(requireActivity(), null);
            view.setupAdapter();
            return view;
        }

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
