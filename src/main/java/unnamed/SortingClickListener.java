package unnamed;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.collection.widgetbox.MainActivity;

/**
 * Click handler picked by code: 1 an app's switch on the widget box's app-notification page (picks
 * or drops it; owner is the page's adapter), 2 an app suggestion tile in the drawer (opens its store page;
 * owner is the drawer page),
 * 5 the quick A-Z bar row of the sort dialog (toggles and stores it), 17 and 18 the home and mine
 * tabs of the widget box, 26 the digital clock widget (opens the alarms), 28 a top site of the
 * search page (searches the web for it).
 */
public final class SortingClickListener implements View.OnClickListener {
    public final int code;
    public final Object owner;
    public final Object item;

    public SortingClickListener(int code, Object owner, Object item) {
        this.code = code;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        switch (code) {
            case 1: {
                AppInfo3 app = (AppInfo3) item;
                if (!AppInfo3.selectedApps.remove(app)) {
                    AppInfo3.selectedApps.add(app);
                }
                return;
            }
            case 2: {
                AppEntry appEntry = (AppEntry) item;
                if (appEntry.componentName == null) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appEntry.componentName.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    // no store app
                }
                return;
            }
            case 5: {
                CompoundButton box = (CompoundButton) item;
                box.setChecked(!box.isChecked());
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putBoolean("pref_drawer_enable_quick_A_Z_bar", box.isChecked())
                        .apply();
                return;
            }
            case 17:
            case 18:
                ((MainActivity) owner).selectTab((Fragment) item);
                return;
            case 26: {
                Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    ((Context) item).startActivity(intent);
                } catch (Exception e) {
                    // no clock app
                }
                return;
            }
            default: {
                TopSitesAdapter adapter = (TopSitesAdapter) owner;
                int position = ((TopSitesViewHolder) item).getAdapterPosition();
                if (position < 0 || position >= adapter.sites.size()) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.putExtra(SearchManager.QUERY, adapter.sites.get(position).title);
                try {
                    adapter.activity.startActivity(intent);
                } catch (Exception e) {
                    // no browser
                }
                return;
            }
        }
    }
}
