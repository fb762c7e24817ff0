package unnamed;

import android.view.View;

import com.welrovan.lib.theme.ThemeOnlineView;

import java.util.ArrayList;

/**
 * Type 2: reads the online theme list off the main thread, then shows it in the view and hides
 * the loading indicator.
 */
public final class ThemeViewRunnable implements Runnable {
    public final ThemeOnlineView view;
    public final int type;

    public ThemeViewRunnable(ThemeOnlineView view, int type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public void run() {
        ArrayList themes = ThemeOnlineView.parseThemes(view);
        view.post(() -> {
            view.themes.clear();
            view.themes.addAll(themes);
            if (view.themeAdapter != null) {
                view.themeAdapter.setThemeDataList(new ArrayList<>(themes));
            }
            view.loadingView.setVisibility(View.GONE);
        });
    }
}
