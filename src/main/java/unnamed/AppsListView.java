package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * The list of the drawer's list page: one row per app.
 */
public final class AppsListView extends ListView {

    public AppsListView(Context context) {
        super(context);
    }
}
