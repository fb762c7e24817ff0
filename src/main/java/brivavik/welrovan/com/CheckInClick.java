/*
 * Handles the check-in button by updating BrivaVikActivity's shared fields and the stored
 * preferences together.
 */
package brivavik.welrovan.com;

import android.preference.PreferenceManager;
import android.view.View;

import com.norsalix.launcher.cool.R;

import brivavik.launcher.com.a.PrefsUtil;

/**
 * Today's check-in: 10 points, 30 on the seventh day of the cycle. The button stays disabled
 * until the next day.
 */
public class CheckInClick implements View.OnClickListener {
    private final BrivaVikActivity activity;

    public CheckInClick(BrivaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cycle is incremented before the reward is chosen, so the seventh check-in pays 30:
        // cycle 6 becomes 7 and pays 30, while cycle 2 becomes 3 and pays 10.
        activity.checkInCycle++;
        PrefsUtil.setCheckInCycle(activity, activity.checkInCycle);
        // The stored date is the activity's todayDate; PointsHandler enables the button again once
        // a later date arrives.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("pref_check_in_date", activity.todayDate).apply();
        int reward = activity.checkInCycle == 7 ? 30 : 10;
        int base = activity.pointsBalance;
        // The new balance is stored first. base keeps the old value so the count animates from it,
        // e.g. from 50 to 60.
        PrefsUtil.setPointsBalance(activity, base + reward);
        activity.pointsBalance += reward;
        activity.animatePoints(base, base + reward);
        activity.checkInButton.setEnabled(false);
        activity.checkInButton.setBackgroundResource(R.drawable.button_disabled);
        activity.checkInMessage.setText("You've checked in for " + activity.checkInCycle + " day");
        // Redraws the redeem grid so that items the new balance covers lose their dimming.
        activity.gridAdapter.notifyDataSetChanged();
        activity.showRewardPopup(reward);
    }
}
