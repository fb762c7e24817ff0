package com.norsalix.kkwidget.toolbox.battery;

/**
 * Shows the progress of the sampling rounds every half second while the readings are taken.
 */
public class RefreshTask implements Runnable {
    private final CPUMonitorActivity activity;

    public RefreshTask(CPUMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.loading || activity.isFinishing()) {
            return;
        }
        activity.progressText.setText(Math.min(activity.roundCount, 3) * 100 / 3 + "%");
        activity.progressText.postDelayed(this, 500);
    }
}
