package com.norsalix.kkwidget.toolbox.battery;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

/**
 * One app in the CPU list: its label, icon, package and CPU usage (cpuText as shown, e.g. "5%",
 * and cpuUsage as a number).
 */
public class ProcessItem {
    public final String packageName;
    public final CharSequence label;
    public final Drawable icon;
    public String cpuText;
    public float cpuUsage;

    public ProcessItem(CPUMonitorActivity activity, ApplicationInfo info, String cpuText) {
        this.packageName = info.packageName;
        this.label = info.loadLabel(activity.packageManager);
        this.icon = info.loadIcon(activity.packageManager);
        String value = cpuText.endsWith("%") ? cpuText.substring(0, cpuText.length() - 1) : cpuText;
        this.cpuText = value + "%";
        try {
            this.cpuUsage = Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            this.cpuUsage = 0f;
        }
    }
}
