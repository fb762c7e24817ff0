/*
 * Bound to the main looper whatever thread creates it, so CPUMonitorActivity's list and progress
 * views are updated on the UI thread. It reads and changes the activity's fields directly,
 * including sampleCount.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * what = 2: new CPU readings. Shows the list (busiest first) and, once sampling is over, hides the
 * progress bar.
 */
public class CpuMonitorHandler extends Handler {
    private final CPUMonitorActivity activity;

    public CpuMonitorHandler(CPUMonitorActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 2) {
            return;
        }
        activity.sampleCount++;
        // The adapter is attached on the first message only; later messages just tell it the data
        // changed.
        if (activity.cpuList.getAdapter() == null) {
            activity.cpuList.setAdapter(activity.listAdapter);
        }
        activity.listAdapter.notifyDataSetChanged();
        if (!activity.loading) {
            activity.progressImage.setVisibility(View.GONE);
            activity.progressText.setVisibility(View.GONE);
            activity.infoText.setText(String.valueOf(activity.listAdapter.getCount()));
        }
    }
}
