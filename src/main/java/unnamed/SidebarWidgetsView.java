package unnamed;

import android.content.Context;

import com.norsalix.slidingmenu.BaseContainer;
import com.norsalix.slidingmenu.RecentAppsContainerView;

/**
 * The sidebar's widgets page: the recent apps. altStyle is set for the classic, reversed full and
 * cleanup layouts.
 */
public class SidebarWidgetsView extends BaseContainer {
    public static boolean altStyle;
    public final RecentAppsContainerView recentApps;

    public SidebarWidgetsView(Context context) {
        super(context);
        recentApps = new RecentAppsContainerView(context, null);
        addView(recentApps);
    }

    @Override
    public void refresh() {
        recentApps.refresh();
    }

    @Override
    public void release() {
        recentApps.release();
    }
}
