/*
 * Builds a new sectioned adapter each time updateAdapter runs. With the APPS filter, folders come
 * first under "#". Next come the apps of the section whose title matches the filter, or all apps
 * when none matches, each filed under a label. Finally the section names and start positions are
 * copied into arrays on the adapter, and the adapter is set on the list.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ListView;

import com.norsalix.launcher.AppsCustomizePagedView;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.list.PinnedHeaderListView;
import com.norsalix.launcher.widget.RulerView;

import java.util.ArrayList;

/**
 * A drawer page that lists the apps in rows under section labels (folders first, then the apps
 * by the first letter of their title), with the current label pinned at the top.
 */
public class CategoryPage extends ContentPage {
    public Launcher launcher;
    public RulerView rulerView;
    public PinnedHeaderListView listView;
    public boolean firstScroll;

    public CategoryPage(Launcher launcher, AppsCustomizePagedView pagedView, String filterKey) {
        super(launcher, pagedView, filterKey);
    }

    public ListView getCategoryListView() {
        return listView;
    }

    @Override
    public void updateAdapter() {
        // Does nothing until the list view, launcher and profile are all set, so an early call
        // leaves the current adapter in place.
        if (listView == null || launcher == null || profile == null) {
            return;
        }
        AppsCustomizePagedView appsView = (AppsCustomizePagedView) pagedView;
        SectionedAppGridAdapter adapter = new SectionedAppGridAdapter();
        adapter.launcher = launcher;
        adapter.profile = profile;
        adapter.pagedView = appsView;
        adapter.rows = new ArrayList();
        adapter.sectionStarts = new ArrayList();
        adapter.sectionNames = new ArrayList();
        adapter.sectionsVisible = true;
        // Grid cells use the device profile's cell size in pixels.
        adapter.cellWidth = profile.cellWidthPx;
        adapter.cellHeight = profile.cellHeightPx;
        if (TextUtils.equals(contentFilter, "APPS")) {
            DeviceModelState folders = launcher.model.folderStore.folders;
            ArrayList folderList = new ArrayList();
            for (int i = 0; i < folders.size(); i++) {
                // Entries in the folder store may be null; only non-null folders are listed.
                if (folders.valueAt(i) != null) {
                    folderList.add(folders.valueAt(i));
                }
            }
            adapter.addItems("#", folderList);
        }
        ArrayList apps = appsView.allApps;
        // If several sections share the filter title, the last one wins; with no match every app
        // is listed.
        for (Object section : appsView.sectionList) {
            if (TextUtils.equals(contentFilter, ((WidgetListState) section).title)) {
                apps = ((WidgetListState) section).items;
            }
        }
        IconCache iconCache = launcher.getIconCache();
        for (Object item : apps) {
            AppInfo2 app = (AppInfo2) item;
            // Apps with an empty title go under "#". Otherwise the icon cache supplies the label,
            // or, when there is no cache, the first character of the title in upper case.
            String label = "#";
            if (!TextUtils.isEmpty(app.title)) {
                label = iconCache != null ? iconCache.getLabel(app.title) : app.title.toString().substring(0, 1).toUpperCase();
            }
            adapter.addItem(label, app);
        }
        // Converted only after every item has been added, so the arrays cover all sections.
        adapter.sectionLabels = (String[]) adapter.sectionNames.toArray(new String[0]);
        adapter.sectionPositions = (Integer[]) adapter.sectionStarts.toArray(new Integer[0]);
        listView.setAdapter(adapter);
    }
}
