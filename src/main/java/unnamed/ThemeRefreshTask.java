package unnamed;

import com.welrovan.lib.theme.ThemeInstalledView;

import java.util.ArrayList;

/**
 * Type 0: reads the installed themes off the main thread, then shows them in the view.
 */
public final class ThemeRefreshTask implements Runnable {
    public final ThemeInstalledView view;
    public final int type;

    public ThemeRefreshTask(ThemeInstalledView view, int type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public void run() {
        ArrayList themes = view.loadInstalledThemes();
        view.post(() -> {
            view.onThemesLoaded(themes);
            view.themes.clear();
            view.themes.addAll(themes);
            view.refreshAdapter();
        });
    }
}
