package unnamed;

import com.welrovan.lib.theme.ThemeOnlineView;

/**
 * Runs a task picked by kind on the thread it is posted to: kind 22 reloads the online theme list
 * of the ListenerAdapter's view once the theme data has loaded.
 */
public final class IndexedRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public IndexedRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((ThemeOnlineView) ((ListenerAdapter) owner).target).loadThemeList();
    }
}
