/*
 * Turns a tap on the CPU list into the system app-details screen for that row's package, where the
 * app can be stopped.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the app info of the picked app, where it can be force-stopped.
 */
public class ProcessItemClickListener implements AdapterView.OnItemClickListener {
    private final CPUMonitorActivity activity;

    public ProcessItemClickListener(CPUMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's sorted snapshot, not the package map, so the lookup
        // goes through listAdapter to get the row as drawn.
        ProcessItem item = (ProcessItem) activity.listAdapter.getItem(position);
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + item.packageName)));
    }
}
