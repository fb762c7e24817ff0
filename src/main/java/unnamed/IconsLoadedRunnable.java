package unnamed;

import android.view.View;

import com.welrovan.editlib.ChangeIconSelectActivity;

import java.util.ArrayList;

/**
 * Shows the icon rows loaded for a ChangeIconSelectActivity: the loading view goes away and, when
 * the pack loaded, the rows fill the list.
 */
public final class IconsLoadedRunnable implements Runnable {
    public final ChangeIconSelectActivity activity;
    public final ArrayList rows;
    public final boolean loaded;

    public IconsLoadedRunnable(ChangeIconSelectActivity activity, ArrayList rows, boolean loaded) {
        this.activity = activity;
        this.rows = rows;
        this.loaded = loaded;
    }

    @Override
    public void run() {
        activity.loadingContainer.setVisibility(View.GONE);
        if (loaded) {
            activity.adapter.items = rows;
            activity.adapter.notifyDataSetChanged();
        }
    }
}
