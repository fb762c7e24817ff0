/*
 * Supplies the CPU-monitor list. On each notifyDataSetChanged it rebuilds a private snapshot of
 * CPUMonitorActivity.itemsByPackage and sorts it by descending cpuUsage. Rows are then served from
 * that snapshot, each built in code as an icon, a weighted label and a usage text.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Rows of the CPU list: icon, app name and CPU usage, busiest first. The rows are taken from the
 * screen's items each time the list changes.
 */
public class ProcessListAdapter extends BaseAdapter {
    private final CPUMonitorActivity activity;
    private final Context context;
    /**
     * Snapshot the list reads; it changes only inside notifyDataSetChanged, so edits to
     * itemsByPackage appear only after that call.
     */
    private final ArrayList<ProcessItem> items = new ArrayList<>();

    public ProcessListAdapter(CPUMonitorActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing first keeps the snapshot in step with the map and drops apps no longer in it.
        items.clear();
        for (Object item : activity.itemsByPackage.values().toArray()) {
            items.add((ProcessItem) item);
        }
        Collections.sort(items, new Comparator<ProcessItem>() {
            @Override
            public int compare(ProcessItem a, ProcessItem b) {
                // The arguments are reversed so the larger usage comes first: 12.5 sorts before
                // 3.0. Collections.sort is stable, so equal usages keep the map's iteration order.
                return Float.compare(b.cpuUsage, a.cpuUsage);
            }
        });
        // Called last so the list redraws only after the snapshot is complete.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            // Sizes are given in dp and converted to pixels: at density 2.0, pad is 16 px and the
            // icon is 80 px square.
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            int size = (int) (40 * context.getResources().getDisplayMetrics().density);
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
            TextView label = new TextView(context);
            label.setPadding(pad, 0, pad, 0);
            row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(new TextView(context));
        }
        // A recycled row keeps its children in the order icon (0), label (1), usage (2), which the
        // index lookups below rely on.
        ProcessItem item = items.get(position);
        ((ImageView) row.getChildAt(0)).setImageDrawable(item.icon);
        ((TextView) row.getChildAt(1)).setText(item.label);
        ((TextView) row.getChildAt(2)).setText(item.cpuText);
        return row;
    }
}
