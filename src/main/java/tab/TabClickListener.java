/*
 * Holds a theme store activity and a tab index fixed at construction. Every click passes that
 * index to selectTab, so each tab needs its own listener.
 */
package tab;

import android.view.View;

import com.welrovan.lib.theme.ThemeTabActivity;

/**
 * A tab of the theme store: selects its page.
 */
public class TabClickListener implements View.OnClickListener {
    private final ThemeTabActivity activity;
    private final int tab;

    public TabClickListener(ThemeTabActivity activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(tab);
    }
}
