/*
 * Runs in two halves. doInBackground reads the saved favorite packages setting and parses it into
 * apps. onPostExecute, on the main thread, hands both the raw string and the list to the container
 * and its favorite page. savedPackages carries the string from the background half to the
 * main-thread half.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.norsalix.slidingmenu.FavoriteAppContainerView;

import java.util.ArrayList;

/**
 * Loads the sidebar's favorite apps off the main thread and shows them in the container. Kind 2
 * reads them from the saved favorites setting.
 */
public final class AppLoadTask extends AsyncTask<Integer, Void, ArrayList> {
    public final FavoriteAppContainerView container;
    public final int kind;
    private String savedPackages;

    public AppLoadTask(FavoriteAppContainerView container, int kind) {
        this.container = container;
        this.kind = kind;
    }

    @Override
    protected ArrayList doInBackground(Integer... params) {
        Context context = container.context;
        // The setting is read from the app's prefs file through PrefsHelper, with an empty
        // default.
        savedPackages = PrefsHelper.getInstance(context).getString(PrefsHelper.getPrefsName(context),
                "pref_side_bar_favorite_app_pkg", "");
        return ListUtils.parseAppList(context, savedPackages);
    }

    @Override
    protected void onPostExecute(ArrayList apps) {
        // A cancelled task or a null result leaves the container untouched, including its loadTask
        // field.
        if (isCancelled() || apps == null) {
            return;
        }
        container.savedPackages = savedPackages;
        container.favoritePackages = apps;
        if (container.favoritePage != null) {
            container.favoritePage.favoriteItems = apps;
            container.favoritePage.bindItems();
        }
        // More than four apps passes true; e.g. five apps pass true and four pass false.
        FavoriteAppContainerView.applyListHeight(container, apps.size() > 4);
        // Clears loadTask only if no newer task has replaced this one.
        if (container.loadTask == this) {
            container.loadTask = null;
        }
    }
}
