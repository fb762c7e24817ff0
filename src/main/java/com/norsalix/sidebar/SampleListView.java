/*
 * A ListView that serves as the sidebar's section list: its constructor builds the section
 * containers, then a SidebarListAdapter around the view itself, installs that adapter and reads
 * the orientation. The sections live in viewList, which the adapter can reach through getViewList.
 */
package com.norsalix.sidebar;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.ListView;

import com.norsalix.slidingmenu.BaseContainer;
import com.norsalix.slidingmenu.FavoriteAppContainerView;
import com.norsalix.slidingmenu.RecentAppsContainerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SidebarListAdapter;

public class SampleListView extends ListView {
    public final Context context;
    public SidebarListAdapter adapter;
    /**
     * Holds the sections in display order, favourite apps at index 0 and recent apps at index 1;
     * it is filled once in the constructor.
     */
    public final ArrayList<BaseContainer> viewList;
    public boolean landscape;

    /**
     * Returns the field itself, not a copy, so callers that add or remove containers change the
     * same list this view holds.
     */
    public List<BaseContainer> getViewList() {
        return viewList;
    }

    public SampleListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.landscape = false;
        this.adapter = null;
        this.context = context;
        this.viewList = new ArrayList<>();
        // The sections of the floating sidebar: the favourite apps and the recent apps.
        this.viewList.add(new FavoriteAppContainerView(context, false));
        this.viewList.add(new RecentAppsContainerView(context, null));
        // The adapter is given this view, not the list, so it reads the sections back through
        // getViewList; it is created after both containers are added, so it sees two entries from
        // the start.
        SidebarListAdapter adapter = new SidebarListAdapter(this, 8);
        this.adapter = adapter;
        setAdapter(adapter);
        // The flag is set only here, so it does not
        // follow later rotations.
        this.landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Two-argument form used when the view is inflated from XML; it delegates with a default style
     * of 0.
     */
    public SampleListView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
