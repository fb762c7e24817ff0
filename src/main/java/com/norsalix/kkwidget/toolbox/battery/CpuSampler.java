/*
 * Runs its steps in a fixed order on whatever thread executes it: take a snapshot of the running
 * processes, let the activity add rows and sample CPU, clear loading, then send what = 2 to
 * cpuHandler.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Background work of the CPU screen: lists the running processes, then samples their CPU usage.
 */
public class CpuSampler implements Runnable {
    private final CPUMonitorActivity activity;

    public CpuSampler(CPUMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        activity.runningProcesses = processes != null ? new ArrayList(processes) : new ArrayList();
        activity.addRunningProcessItems();
        activity.sampleCpuUsage();
        // Cleared before the message goes out, because CpuMonitorHandler hides the progress views
        // only when it sees loading as false.
        activity.loading = false;
        Message message = activity.cpuHandler.obtainMessage();
        message.what = 2;
        activity.cpuHandler.sendMessage(message);
    }
}
