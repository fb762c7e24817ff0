package brivavik.welrovan.com;

import brivavik.launcher.com.a.DailyUtil;
import brivavik.launcher.com.a.PrefsUtil;

/**
 * Once the window can hold popups, shows the default launcher guide if today's reward is still
 * out of reach.
 */
public class DelayedInit implements Runnable {
    private final BrivaVikActivity activity;

    public DelayedInit(BrivaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (!DailyUtil.isRewardReady(activity) && !PrefsUtil.isRewardClaimed(activity)) {
            activity.showLauncherGuidePopup();
        }
    }
}
