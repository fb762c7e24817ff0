/*
 * A drawer page that shows a snapshot of the paged view's apps as text rows, with each icon at the
 * start, and starts the tapped app through the launcher. updateAdapter does nothing until both
 * listView and appsView are set. It must be called again to show later changes to allApps.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norsalix.launcher.AppsCustomizePagedView;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.widget.RulerView;

import java.util.ArrayList;

/**
 * Drawer page that shows the apps as a list, one row with icon and title per app; a tap opens the
 * app.
 */
public final class AppsListPage extends ContentPage {

    public Launcher launcher;
    public AppsCustomizePagedView appsView;
    public RulerView rulerView;
    public AppStateManager dragController;
    public AppsListView listView;
    public boolean firstScroll;
    public IconCache iconCache;

    public AppsListPage(Launcher launcher, AppsCustomizePagedView pagedView, String filterKey) {
        super(launcher, pagedView, filterKey);
    }

    @Override
    public void updateAdapter() {
        if (listView == null || appsView == null) {
            return;
        }
        // Copied, so the adapter keeps a fixed list whose count matches its items until the next
        // updateAdapter.
        final ArrayList apps = new ArrayList(appsView.allApps);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return apps.size();
            }

            @Override
            public Object getItem(int position) {
                return apps.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row only when it is a TextView; anything else gets a new row.
                final TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                final AppInfo2 app = (AppInfo2) apps.get(position);
                // 12 dp in pixels, for example 24 px at density 2. Rows get half of it above and
                // below, and the icon side is four times it (96 px there).
                final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
                row.setPadding(padding, padding / 2, padding, padding / 2);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setCompoundDrawablePadding(padding);
                row.setText(app.title);
                if (app.iconBitmap != null) {
                    final BitmapDrawable icon = new BitmapDrawable(parent.getResources(), app.iconBitmap);
                    final int size = padding * 4;
                    icon.setBounds(0, 0, size, size);
                    row.setCompoundDrawablesRelative(icon, null, null, null);
                } else {
                    // Clears an icon left over from the app that a recycled row showed before.
                    row.setCompoundDrawablesRelative(null, null, null, null);
                }
                row.setTag(app);
                // The listener captures this row's app, so a recycled row launches the app it
                // shows now.
                row.setOnClickListener(v -> launcher.startAppIntent(v, app.intent, app));
                return row;
            }
        });
    }
}
