package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;

import com.norsalix.slidingmenu.BaseContainer;
import com.welrovan.lib.theme.ThemeInstalledView;
import com.welrovan.select.activities.SelectAppsActivity;

import java.util.Arrays;

/**
 * Multi-role helper; type picks the role and target (also read as activity or holder) its owner.
 * As a completion callback (run): type 6 ends the sidebar's loading, type 15 refreshes the
 * installed themes after a wallpaper was applied. As an accessibility command (perform): type 22
 * pages a LauncherHelper's ViewPager2 back. onSelectionChanged shows the app picker's count. The
 * static methods write the launcher's log.
 */
public final class ConfigParser implements Runnable, AccessibilityViewCommand {
    private static final String TAG = "Launcher";
    public final int type;
    public final Object target;
    public final Object activity;
    public final Object holder;

    public ConfigParser(Object target, int type) {
        this.type = type;
        this.target = target;
        this.activity = target;
        this.holder = target;
    }

    public static void log(Object[] args) {
        Log.d(TAG, Arrays.toString(args));
    }

    public static void logDebug() {
        Log.d(TAG, "");
    }

    public static void logError() {
        Log.e(TAG, "");
    }

    public static void logException() {
        Log.e(TAG, "", new Throwable());
    }

    public static void logWarning() {
        Log.w(TAG, "");
    }

    public static void parse(Object... args) {
        Log.v(TAG, Arrays.toString(args));
    }

    public static void reportError() {
        Log.e(TAG, "", new Throwable());
    }

    @Override
    public void run() {
        switch (type) {
            case 6: {
                SidebarFragment sidebar = (SidebarFragment) target;
                if (sidebar.loadingBar != null && sidebar.rootView != null) {
                    sidebar.rootView.removeView(sidebar.loadingBar);
                }
                if (sidebar.sidebarAdapter != null) {
                    sidebar.sidebarAdapter.notifyDataSetChanged();
                }
                // The sections just made load their content, as those of an open sidebar do.
                for (Object item : sidebar.sidebarItems) {
                    if (item instanceof BaseContainer) {
                        ((BaseContainer) item).refresh();
                    }
                }
                return;
            }
            case 15:
                ((ThemeInstalledView) target).refreshAdapter();
                return;
            default:
                return;
        }
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        if (type != 22) {
            return false;
        }
        ViewPager2 viewPager = (ViewPager2) ((LauncherHelper) target).mFourth;
        if (viewPager.getCurrentItem() <= 0) {
            return false;
        }
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        return true;
    }

    /**
     * Shows how many apps are picked against the picker's limit, e.g. "3/5".
     */
    public void onSelectionChanged() {
        int count = 0;
        if (SelectAppsActivity.appList != null) {
            for (Object item : SelectAppsActivity.appList) {
                if (((ShortcutInfo2) item).selected) {
                    count++;
                }
            }
        }
        ((Activity) activity).setTitle(count + "/" + ((SelectAppsActivity) activity).maxSelectCount);
    }
}
