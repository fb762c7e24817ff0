package unnamed;

import android.view.View;
import android.widget.TabHost;

/**
 * Every drawer tab shows the same content view; type 0 is the drawer's tab host.
 */
public final class TabContentFactory implements TabHost.TabContentFactory {

    public final View content;
    public final int type;

    public TabContentFactory(View content, int type) {
        this.content = content;
        this.type = type;
    }

    @Override
    public View createTabContent(String tag) {
        return content;
    }
}
