/*
 * Lets the user arrange drawer apps in a custom order on a paged, draggable grid. onCreate copies
 * the model's app list and drops hidden and excluded apps. loadItems then reads the stored drawer
 * rows, sorts the list and hands it to persistItems, which records an entry per app and inserts
 * queued rows into the sort database. Only after that does onCreate add one page marker per grid
 * page and attach the adapter and listeners, so the grid sees the sorted list. loadItems and
 * persistItems share entryMap, newEntries and maxItemId, and onDestroy empties the collections.
 */
package com.norsalix.draggablegridviewpager;

import android.content.ContentValues;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.norsalix.launcher.BaseCompatActivity;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherModel;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import androidx.appcompat.app.ActionBar;
import unnamed.AppComparator;
import unnamed.AppComponent;
import unnamed.AppInfo2;
import unnamed.ButtonClickListener;
import unnamed.ConsumingLongClickListener;
import unnamed.DeviceUtils;
import unnamed.IconPackAdapter;
import unnamed.ListItemClickHandler;
import unnamed.MultiRoleHandler;
import unnamed.ObfuscatedTargetHolder;
import unnamed.SortDbHelper;
import unnamed.TextRecord;

public class DraggableGridViewPagerTestActivity extends BaseCompatActivity {
    public DraggableGridViewPager gridView;

    // the gridView adapter
    public IconPackAdapter adapter;

    /**
     * Working copy of the model's app list. It is cloned so that filtering and sorting here leave
     * the model's own list untouched, while the elements themselves are shared.
     */
    public ArrayList items;
    public Drawable background;
    /**
     * Entries built by persistItems that wait to be inserted as drawer rows; the list is cleared
     * after each insert pass.
     */
    public ArrayList newEntries;
    public ArrayList pendingEntries;
    public ArrayList cachedEntries;
    /**
     * Drawer entries keyed by flattened component name, filled from the database by loadItems and
     * from new entries by persistItems.
     */
    public HashMap entryMap;
    /**
     * Set by loadItems when the database holds no drawer rows; it switches persistItems between
     * queuing entries and inserting them.
     */
    public boolean emptyDatabase = false;

    public ObfuscatedTargetHolder database;

    /**
     * Largest row id and largest stored position seen by loadItems; new rows are numbered after
     * maxItemId.
     */
    public int maxItemId = 0;
    public int maxPosition = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draggable_grid_view_pager_test);

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar!= null) {
            actionBar.setTitle(R.string.sort_style_custom);
        }

        final AppComponent appComponent = AppComponent.getInstance(this);
        items = (ArrayList) appComponent.model.appsList.items.clone();
        Launcher.filterHiddenApps(this, items);
        Launcher.filterExcludedApps(this, items);
        newEntries = new ArrayList();
        pendingEntries = new ArrayList();
        cachedEntries = new ArrayList();
        entryMap = new HashMap();
        background = appComponent.iconCache.getDefaultIcon();
        database = ObfuscatedTargetHolder.getSortInstance(this);

        // loadItems must run after the collections above exist, because persistItems writes into
        // entryMap and newEntries. Any failure is swallowed, so the screen still opens with the
        // list sorted as far as it got.
        try {
            loadItems();
        } catch (Exception ignored) {}
        gridView = findViewById(R.id.draggable_grid_view_pager);
        PageIndicator indicator = findViewById(R.id.page_indicator);

        int columns = DeviceUtils.getDrawerGridColumnSize(this);
        int rows = DeviceUtils.getDrawerGridRowSize(this);

        int itemCount = items.size();
        // Ceiling division of apps by cells per page: with 4 columns and 5 rows, 40 apps give 2
        // pages and 41 give 3, while no apps give no markers.
        int truePageCount = (itemCount/(columns*rows))+(items.size()%(columns*rows)==0?0:1);

        // one dimmed marker per page
        for (int i=0;i<truePageCount;i++) {
            ArrayList markers = indicator.markers;
            // The indicator starts with no markers, so the clamped index equals i and each marker
            // is appended in page order, keeping markers and child views at the same positions.
            int index = Math.max(0, Math.min(i, markers.size()));
            PageIndicatorMarker marker = (PageIndicatorMarker) indicator.inflater.inflate(R.layout.drag_page_indicator_marker,
                    indicator, false);
            View icon = marker.icon;
            if (icon != null) {
                icon.setAlpha(0.5F);
            }
            markers.add(index, marker);
            indicator.addView(marker, index);
        }

        adapter = new IconPackAdapter(this, this);
        gridView.setAdapter(adapter);
        gridView.setOnPageChangeListener(new ObfuscatedTargetHolder(indicator, 18));

        // set the click listeners
        gridView.setOnItemClickListener(new ListItemClickHandler());
        gridView.setOnItemLongClickListener(new ConsumingLongClickListener());

        gridView.setOnRearrangeListener(new MultiRoleHandler(this, 25));

        View cancelButton = findViewById(R.id.cancel);
        View doneButton = findViewById(R.id.done);
        cancelButton.setOnClickListener(new ButtonClickListener(this, 0));
        doneButton.setOnClickListener(new ButtonClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        // The collections are emptied before the superclass teardown.
        this.entryMap.clear();
        this.newEntries.clear();
        this.cachedEntries.clear();
        this.pendingEntries.clear();
        super.onDestroy();
    }

    /**
     * With emptyDatabase set, this call only queues one entry per app and writes nothing.
     * Otherwise it inserts every queued entry into the drawer table and then clears the queue.
     */
    public final void persistItems(ArrayList entries) {
        int size = this.items.size();
        if (this.emptyDatabase) {
            // no stored order yet: collect an entry for every app in its current position
            for(int i = 0; i < size; ++i) {
                AppInfo2 app = (AppInfo2)this.items.get(i);
                TextRecord entry = new TextRecord();
                entry.value = app.title.toString();
                entry.name = app.componentName.flattenToString();
                // The position is the index in the already sorted list, so the first app gets 0.
                entry.size = i;
                entryMap.put(entry.name, entry);
                newEntries.add(entry);
            }
        } else {
            int drawEntrySize = entries.size();
            if (!newEntries.isEmpty()) {
                if (database == null)
                    database = ObfuscatedTargetHolder.getSortInstance(this);
                int length = newEntries.size();
                int j = 0;
                if (length > 0) {
                    // new rows get ids after the largest stored one
                    while (j < newEntries.size()) {
                        TextRecord entry = (TextRecord)newEntries.get(j);
                        // Ids follow the largest stored one: with maxItemId 7, three queued
                        // entries get 8, 9 and 10.
                        long itemId = maxItemId + j + 1;
                        long rowId = -1L;
                        try {
                            ContentValues values = new ContentValues();
                            values.put("_id", Long.valueOf(itemId));
                            ObfuscatedTargetHolder.putDrawerValues(values, entry);
                            rowId = ((SortDbHelper) database.target).getWritableDatabase().insert("drawer", null, values);
                        } catch (Exception ignored) {}
                        // insert returns -1 on failure, and an exception leaves rowId at -1. A
                        // failed entry therefore keeps its old type and is not mapped here, but
                        // the clear below still drops it from the queue.
                        if (rowId != -1L) {
                            entry.type = (int)rowId;
                            entryMap.put(entry.name, entry);
                        }
                        ++j;
                    }
                    newEntries.clear();
                }
            }
        }
    }

    public final void loadItems() {
        ArrayList drawerEntries = database.getDrawerItems();
        if (drawerEntries.size() == 0) {
            emptyDatabase = true;
            // With no stored order, apps take the model comparator's order, and persistItems then
            // queues them in that order.
            Collections.sort(items, LauncherModel.getAppComparator());
            persistItems(drawerEntries);
        } else {
            emptyDatabase = false;
            entryMap.clear();

            for (TextRecord entry : (ArrayList<TextRecord>) drawerEntries) {
                entryMap.put(entry.name, entry);
                // Example: rows with types 3, 7 and 5 leave maxItemId at 7.
                maxPosition = (entry.size > maxPosition ? entry.size : maxPosition);
                maxItemId = (entry.type > maxItemId ? entry.type : maxItemId);
            }
            // entryMap and both maxima are complete before this sort and before persistItems
            // numbers new rows.
            Collections.sort(items, new AppComparator(this, 7));
            persistItems(drawerEntries);
        }
    }
}
