/*
 * Loads icon packs through ArrayHelper.loadIconPacks for an IconPackView and posts an
 * IconPackUpdateTask holding them back to the view; View.post runs that update on the UI thread.
 */
package unnamed;

import com.welrovan.lib.theme.IconPackView;

import java.util.ArrayList;

public final class IconPackRefreshTask implements Runnable {
    public final int mode;
    public final IconPackView view;

    public IconPackRefreshTask(IconPackView iconPackView, int i) {
        this.mode = i;
        this.view = iconPackView;
    }

    @Override
    public final void run() {
        int i = this.mode;
        IconPackView iconPackView = this.view;
        switch (i) {
            case 0:
                ArrayList packs = ArrayHelper.loadIconPacks(iconPackView.context);
                iconPackView.post(new IconPackUpdateTask(iconPackView, packs, 0));
                return;
            default:
                ArrayList packs2 = ArrayHelper.loadIconPacks(iconPackView.context);
                // Both branches load the packs the same way; only the IconPackUpdateTask mode
                // differs, 0 for mode 0 and 1 for any other mode.
                iconPackView.post(new IconPackUpdateTask(iconPackView, packs2, 1));
                return;
        }
    }
}
