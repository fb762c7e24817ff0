/*
 * Animates a level-based drawable while CPUMonitorActivity.loading is true. It reposts itself
 * every 50 ms and stops once loading clears or the activity finishes.
 */
package com.norsalix.kkwidget.toolbox.battery;

/**
 * Runs the progress bar while the CPU readings are taken.
 */
public class ProgressTask implements Runnable {
    private final CPUMonitorActivity activity;

    public ProgressTask(CPUMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.loading || activity.isFinishing()) {
            return;
        }
        // Adds 250 per tick and wraps at 10000, the Drawable level range, so 9900 becomes 150. A
        // full cycle is 40 ticks, about two seconds.
        int level = (activity.progressDrawable.getLevel() + 250) % 10000;
        activity.progressDrawable.setLevel(level);
        activity.progressImage.postDelayed(this, 50);
    }
}
