package unnamed;

import android.content.Context;

import com.norsalix.slidingmenu.BaseContainer;

/**
 * The sidebar's widgets page. altStyle is set for the classic, reversed full and cleanup layouts.
 */
public class SidebarWidgetsView extends BaseContainer {
    public static boolean altStyle;

    public SidebarWidgetsView(Context context) {
        super(context);
    }
}
