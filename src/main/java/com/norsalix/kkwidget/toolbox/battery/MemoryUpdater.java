package com.norsalix.kkwidget.toolbox.battery;

/**
 * Fills the memory bar step by step up to the share of memory in use (100 minus the available
 * share kept in batteryPercent).
 */
public class MemoryUpdater implements Runnable {
    private final BatterySaverActivity activity;

    public MemoryUpdater(BatterySaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int target = 100 - activity.batteryPercent;
        if (activity.refreshCount < target) {
            activity.refreshCount++;
            activity.memoryBar.setProgress(activity.refreshCount);
            activity.memoryBar.postDelayed(this, 10);
        } else {
            activity.animating = false;
        }
    }
}
