/*
 * Supplies one view per app, reusing convertView when one is given, and in select mode one extra
 * position past the end for the add cell. Positions below items.size() map to list entries; the
 * position equal to items.size() exists only in select mode and has no item.
 */
package com.norsalix.kidzone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

import java.util.List;

/**
 * Cells of the kid zone grid: one per app, plus in select mode a last cell that adds apps.
 */
public class AppListAdapter extends BaseAdapter {
    private final Context context;
    private final List items;
    private final boolean selectMode;

    public AppListAdapter(Context context, List items, boolean selectMode) {
        this.context = context;
        this.items = items;
        this.selectMode = selectMode;
    }

    @Override
    public int getCount() {
        // Three apps in select mode give a count of 4, position 3 being the add cell.
        return items.size() + (selectMode ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no backing item, so it yields null.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.kidzone_app_item, parent, false);
        }
        ImageView iconView = view.findViewById(R.id.app_icon);
        TextView titleView = view.findViewById(R.id.app_title);
        // Icon and title are both set on every call, so a reused view never keeps an earlier
        // cell's content.
        if (position < items.size()) {
            AppListItem item = (AppListItem) items.get(position);
            iconView.setImageDrawable(item.icon);
            titleView.setText(item.title);
        } else {
            iconView.setImageResource(R.drawable.kidzone_add_app);
            titleView.setText(R.string.folder_inside_menu_add);
        }
        return view;
    }
}
