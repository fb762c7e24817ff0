package unnamed;

import com.welrovan.lib.theme.IconPackView;

import java.util.ArrayList;

/**
 * Shows a freshly loaded list of icon packs in the icon pack tab, on its UI thread.
 */
public final class IconPackUpdateTask implements Runnable {
    public final IconPackView view;
    public final ArrayList packs;
    public final int mode;

    public IconPackUpdateTask(IconPackView view, ArrayList packs, int mode) {
        this.view = view;
        this.packs = packs;
        this.mode = mode;
    }

    @Override
    public final void run() {
        view.themes = packs;
        view.loaded = true;
        if (view.themeAdapter != null) {
            view.themeAdapter.setThemes(packs);
            view.themeAdapter.setAppliedPackage(view.applyPackage);
        }
    }
}
