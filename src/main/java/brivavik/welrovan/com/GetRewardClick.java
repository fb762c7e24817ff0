package brivavik.welrovan.com;

import android.view.View;

import com.norsalix.launcher.cool.R;

import brivavik.launcher.com.a.DailyUtil;
import brivavik.launcher.com.a.PrefsUtil;

/**
 * Takes today's 60 points when this app is the default home screen; otherwise shows how to make
 * it so, and the reward is given on return.
 */
public class GetRewardClick implements View.OnClickListener {
    private final BrivaVikActivity activity;

    public GetRewardClick(BrivaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adDismissPending = true;
        if (!DailyUtil.isRewardReady(activity)) {
            activity.showLauncherGuidePopup();
            return;
        }
        if (PrefsUtil.isRewardClaimed(activity)) {
            return;
        }
        activity.getRewardButton.setBackgroundResource(R.drawable.button_disabled);
        activity.getRewardButton.setEnabled(false);
        PrefsUtil.clearRewardFlag(activity);
        int base = activity.pointsBalance;
        PrefsUtil.setPointsBalance(activity, base + 60);
        activity.animatePoints(base, base + 60);
        activity.pointsBalance += 60;
        activity.showRewardPopup(60);
    }
}
